/*
 * Lists stored push messages and lets the user multi-select and hide them. messages, selectMode
 * and deleteButton are shared with MessageAdapter, ItemActionListener and DeleteClickListener.
 * refreshList reloads from MessageStore on every resume and after a deletion. A tap outside select
 * mode acts on the message the same way a push would.
 */
package com.ng.push;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.account.MessageStore;
import com.ng.title.TitleBarListener;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.ql.activity.customtitle.ActActivity;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;

/**
 * 系统消息
 */
public class PushActivity extends ActActivity implements AdapterView.OnItemClickListener {

	private QLXListView listView;

	/**
	 * Enabled only while selectMode is true, which is set in MessageAdapter.notifyDataSetChanged.
	 */
	Button deleteButton; //标题栏上的删除按钮

	/**
	 * Holds the store's order reversed, so the store's last message is row 0.
	 */
	final List<MessageInfo> messages = new ArrayList<MessageInfo>();

	/**
	 * True while at least one message is selected. Every place that toggles a selection recomputes
	 * it.
	 */
	boolean selectMode = false;

	private BaseAdapter adapter;

	private TitleBarListener actionListener = new DeleteClickListener(this);

	/**
	 * Refills the same final list rather than replacing it, because the adapter reads it through
	 * the activity on every call.
	 */
	synchronized void refreshList() {
		final List<MessageInfo> msgs = MessageStore.getInstance().loadMessages();
		messages.clear();
		for (int i = (msgs.size()-1);i>=0;i--) {
			messages.add(msgs.get(i));
		}
		if (messages.size() <= 0) {
			this.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
			ImageView imageView = (ImageView)this.findViewById(R.id.nodataImage);
			imageView.setImageResource(R.drawable.nodata_message);
			TextView textView = (TextView)this.findViewById(R.id.nodateText);
			textView.setText("没有系统通知！");
		}else{
			this.findViewById(R.id.nodata).setVisibility(View.GONE);
		}

		// Turning select mode off here disables the delete button in the notifyDataSetChanged call
		// that follows.
		selectMode = false;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// 标题栏处理
		super.setTitleBar(actionListener);

		setContentView(R.layout.message);
		
		// Must be set before onResume calls refreshList, since the adapter's notifyDataSetChanged
		// dereferences deleteButton.
		deleteButton = actionListener.getDeleteButton();
		deleteButton.setBackgroundResource(R.drawable.msg_delete_btn_bg);

		listView = (QLXListView) findViewById(R.id.listview);
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		listView.setPullLoadEnable(false, true);
		listView.setPullRefreshEnable(false);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// MessageAdapter.getItemId returns the position, so id indexes messages directly.
		final MessageInfo info = messages.get((int) id);
		// In select mode a row tap toggles its selection instead of opening it. Select mode ends
		// when no message is left selected.
		if (selectMode) {
			selectMode = false;
			info.setSelect(!info.isSelect());
			for (MessageInfo msg: messages) {
				if (msg.isSelect()) {
					selectMode = true;
					break;
				}
			}
			adapter.notifyDataSetChanged();
			return;
		}

		PushActionActivity.handleMessage(this, info);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		refreshList();
	}
}
