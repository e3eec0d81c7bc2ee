/*
 * Edit form for the current user's email, nickname, sex and birth date, prefilled from
 * AccountManager's current user; when there is no current user the fields start empty. The sex and
 * birthday rows open a choice dialog and a date picker that write their results back into the
 * TextViews. The upload button checks the email, shows dialog 1, and sends all fields as a
 * parameter map to updateUserInfo with UserInfoEditCallback.
 */
package com.ng.activity.more;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ng.account.AccountManager;
import com.ng.title.AppTitleBar;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.ql.activity.customtitle.ActActivity;
import org.ql.app.alert.AlertListDialog;
import org.ql.util.StringUtils;

import smc.ng.dxtv.hq.R;

/**
 * 
 * @see 修改用户信息
 */
public class UserInfoEditActivity extends ActActivity implements OnClickListener {
	private EditText mailEdit;
	private EditText nameEdit;
	TextView sexText;
	TextView birthdayText;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleBar(new AppTitleBar());
		this.setContentView(R.layout.user_info_edit);
		userInfo = AccountManager.getInstance().getCurrentUser();
		mailEdit = (EditText) findViewById(R.id.mail);
		nameEdit = (EditText) findViewById(R.id.name);
		sexText = (TextView) findViewById(R.id.sex);
		birthdayText = (TextView) findViewById(R.id.birthday);
		findViewById(R.id.upload).setOnClickListener(this);
		findViewById(R.id.birthdayLayout).setOnClickListener(this);
		findViewById(R.id.sexLayout).setOnClickListener(this);
		if(userInfo != null){
			mailEdit.setText(userInfo.getEmail());
			nameEdit.setText(userInfo.getNickname());
			birthdayText.setText(userInfo.getBirthDate());
			sexText.setText(userInfo.getSex() == 0? "女" : "男");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sexLayout:
			AlertListDialog alert = new AlertListDialog(this);
			// Passing -1 leaves no choice checked; index 0 sets the male label and any other index
			// sets the female label.
			alert.setSingleChoiceItems(new String[] { "男", "女" }, -1,
					new AlertListDialog.IListListener() {
						@Override
						public void onClick(
								AlertListDialog dialog, int index) {
							sexText.setText(index == 0 ? "男" : "女");
						}
					});
			alert.show();
			break;
		case R.id.birthdayLayout: {

			DatePickerDialog dpd;
			final Calendar c = Calendar.getInstance();
			final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			try {
				// The picker opens on the date already shown if it parses as yyyy-MM-dd; otherwise
				// the calendar stays on today.
				Date date = formatter.parse(birthdayText.getText().toString());
				if(date != null)
					c.setTime(date);
			} catch (ParseException e1) {
				// 转换失败
			}
			
			dpd = new DatePickerDialog(this, dateListener,
					c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			dpd.show();
			break;
		}
		case R.id.upload:
			
			String email = this.mailEdit.getText().toString();
			if (!StringUtils.isEmail(email)) {
				Toast.makeText(this, "您输入的邮箱格式不正确", Toast.LENGTH_LONG).show();
				return;
			}
			showDialog(1);
			
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("portalId", 54);
			params.put("id", userInfo.getId());
			params.put("account", userInfo.getAccount());
			params.put("email", mailEdit.getText().toString());
			// Only the exact female label maps to 0, and anything else, including an empty label,
			// is sent as 1.
			params.put("sex", "女".equals(sexText.getText().toString()) ? 0 : 1);
			params.put("nickname", nameEdit.getText().toString());
			// For account type 2 the account name is also sent as the mobile phone.
			if(userInfo.getAccountType() == 2)
				params.put("mobilePhone", userInfo.getAccount());
			// The TextView's CharSequence is put into the map as it is, not converted to a String.
			params.put("birthDate", birthdayText.getText());
			AccountManager.getInstance().updateUserInfo(this, params, new UserInfoEditCallback(this));
			break;
		default:
			break;
		}
	}
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			// The clone keeps the current time of day, so picking today equals now and is
			// accepted, while any later date is rejected.
			Calendar c2 = (Calendar) c.clone();
			c2.set(year, monthOfYear, dayOfMonth);
			if (c2.after(c)) {
				Toast.makeText(UserInfoEditActivity.this, "不能选择今天以后的日期",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// DatePicker months start at 0, so year 1990, month 2, day 5 becomes "1990-03-05",
			// which matches the yyyy-MM-dd pattern that the picker parses when it opens again.
			String month = String.valueOf(monthOfYear + 1);
			if (month.length() == 1) { // 月份应该是二位数
				month = "0" + month;
			}
			String day = String.valueOf(dayOfMonth);
			if (day.length() == 1) { // 日期应该是两个以上的
				day = "0" + day;
			}
			birthdayText.setText(year + "-" + month + "-" + day);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		SafeDialog sd = new SafeDialog(this);
		return sd;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
