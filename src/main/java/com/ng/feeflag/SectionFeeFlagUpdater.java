/*
 * Handles the response to a section-list request for one course. It parses the JSON body into
 * SectionInfo objects and saves a fee flag, a download state and an order URL per section id in
 * three ConfigStore files. All three stores are committed, and AppUtils.loading is set to true,
 * even when the body is empty.
 */
package com.ng.feeflag;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.utils.storage.ConfigStore;

final class SectionFeeFlagUpdater implements HttpResponseCallback {
	private final int courseId;
	private final Context context;

	SectionFeeFlagUpdater(Context context, int courseId) {
		this.context = context;
		this.courseId = courseId;
	}
	@Override
	public final void onResponse(HttpResponse2 resp) {
		ConfigStore cs = new ConfigStore(context, "section_fee_flag_");
		ConfigStore cs2 = new ConfigStore(context, "hlw_download_id_");
		ConfigStore cs3 = new ConfigStore(context, "order_url_");

		/*
		 * feeflag: 0 免费，1 收费；nodownload: 0 可下载，1 不可下载
		 */
		String jsonStr = resp.getContent();
		if (!TextUtils.isEmpty(jsonStr)) {
			Gson gson = AppUtils.getGson();

			List<SectionInfo> sections = gson.fromJson(jsonStr, new SectionListToken().getType());
			// A course-level flag other than Default overrides the feeflag value of every section.
			SectionInfo.FeeFlag def = AppUtils.getSectionFeeFlag(context, this.courseId);
			for (int i = 0; i < sections.size(); i++) {
				SectionInfo section = sections.get(i);
				JSONObject jo = JsonUtils.parseObject(section.getJsonPrameters());
				if (def != SectionInfo.FeeFlag.Default) {
					cs.putString("section_fee_flag_" + section.getId(), def.toString());
				} else if (jo != null) {
					// "0" maps to Free, "1" to CollectFee, and anything else, including a missing
					// key, to Default. A section without parsable parameters under a Default
					// course flag gets no fee entry.
					String feeFlag = JsonUtils.getString(jo.get("feeflag"), null);
					if ("0".equals(feeFlag)) {
						cs.putString("section_fee_flag_" + section.getId(), SectionInfo.FeeFlag.Free.toString());
					} else if ("1".equals(feeFlag)) {
						cs.putString("section_fee_flag_" + section.getId(), SectionInfo.FeeFlag.CollectFee.toString());
					} else {
						cs.putString("section_fee_flag_" + section.getId(), SectionInfo.FeeFlag.Default.toString());
					}
				}
				if (jo != null) {
					// A missing nodownload key is stored as "0".
					String downloadState = JsonUtils.getString(jo.get("nodownload"), "0");
					cs2.putString("hlw_download_id_" + section.getId(), downloadState);
				}
				if (jo != null) {
					String orderUrl = JsonUtils.getString(jo.get("orderUrl"), null);
					cs3.putString("order_url_" + section.getId(), orderUrl);
				}
			}
		}
		cs.commit();
		cs2.commit();
		cs3.commit();

		AppUtils.loading = true;
	}
	
}
