/*
 * Mutable holder for a user's uid, nick, head, name and sex, filled through setters and read
 * through getters; toString prints all five fields on one bracketed line.
 */
package auth.weibo.android.model;

/**
 * 用户信息
 */
public final class UserInfo2 {
	private String uid;
	private String nick;
	private String head;
	private String name;
	/**
	 * Sex is a plain int with no range check, so any value given to setSex is kept.
	 */
	private int sex;

	public final String getHead() {
		return head;
	}

	public final void setSex(int sex) {
		this.sex = sex;
	}

	public final void setHead(String head) {
		this.head = head;
	}

	public final int getSex() {
		return sex;
	}

	public final void setNick(String nick) {
		this.nick = nick;
	}

	public final String getNick() {
		return nick;
	}

	/**
	 * No getter for uid is shown; toString is the only method here that reads it.
	 */
	public final void setUid(String uid) {
		this.uid = uid;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final String toString() {
		// Example: nick "a" and sex 1 with nothing else set gives [nick: a, head: null, sex: 1,
		// uid: null, name: null].
		final StringBuilder builder = new StringBuilder();
		builder.append("["); //$NON-NLS-1$
		builder.append("nick: ").append(nick); //$NON-NLS-1$
		builder.append(", head: ").append(head); //$NON-NLS-1$
		builder.append(", sex: ").append(sex); //$NON-NLS-1$
		builder.append(", uid: ").append(uid); //$NON-NLS-1$
		builder.append(", name: ").append(name); //$NON-NLS-1$
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}
}
