/* Stand-in for the push SDK's alias/tags result callback: code 0 on success. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
