/*
 * The channel tab. It shows the loading mask and requests the board list, then onResponse decodes
 * the boards into the grid adapter, pads the list with blank boards to a multiple of three, and
 * hides the mask. A tap dispatches on the board type. Types 1 to 3 read an id or url from the
 * board's JSON and open a section, a league or a browser. Type 10010 ignores the JSON and picks a
 * fixed screen by the tapped id.
 */
package com.ng.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ng.account.PlayerManager;
import com.ng.activity.IInLiveActivity;
import com.ng.activity.SportManActivity;
import com.ng.activity.league.LeagueActivity;
import com.ng.activity.more.TvListActivity;
import com.ng.activity.web.BrowserActivity;
import com.ng.a.sportparade.section.ChannelAdapter;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.BoardInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.log.Logger;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import smc.ng.request.PortalQueryRequest;

import smc.ng.dxtv.hq.R;

public class ChannelActivity extends BaseHomeTabActivity implements AdapterView.OnItemClickListener, HttpResponseCallback {

    private GridView gridView;
    private ChannelAdapter adapter;

    private List<BoardInfo> boards;

    private final int firstLimit = 500;

    private final int secondLimit = 600;

    @Override
    public final void onResponse(HttpResponse2 response) {
        if (response.getData() != null) {
            // BoardListTypeToken supplies the generic list type Gson needs to decode a List of
            // BoardInfo.
            boards = AppUtils.getGson().fromJson(response.getContent(), new BoardListTypeToken(this).getType());
            adapter.setBoards(boards);
            adapter.notifyDataSetChanged();
        }
        // If there was no data, or decoding gave null, an empty list is used instead, so the
        // padding below and later clicks have a list to work on.
        if (boards == null) {
            boards = new ArrayList<BoardInfo>();
            adapter.setBoards(boards);
            adapter.notifyDataSetChanged();
        }
        int size = boards.size();
        // Pads the list up to the next multiple of three. For example, 7 boards give 3 - 1 = 2
        // blanks, making 9. For 6 or 0 boards, mod is 3 and nothing is added.
        int mod = 3 - size % 3;
        if (mod < 3) {
            for (int i = 0; i < mod; i++) {
                BoardInfo b = new BoardInfo();
                b.setBoardName("");
                // Type -1 matches no case in onItemClick, so tapping a blank cell does nothing.
                b.setBoardType(-1);
                boards.add(b);
            }
        }
        this.hideLoading();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        adapter = new ChannelAdapter(this);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        this.showLoading();

        HttpRequest request = new PortalQueryRequest(getApplicationContext());
        request.setUrl(AppUtils.buildApiUrl("/pms-service/board/board_list"));
        // The response comes back to this activity's onResponse.
        request.execute(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used as the index into boards.
        BoardInfo b = boards.get((int) id);
        switch (b.getBoardType()) {
            case 1: {
                JSONObject obj = JsonUtils.parseObject(b.getJson());
                // If the JSON cannot be parsed, nothing is opened. Types 2 and 3 guard against
                // this the same way.
                if (obj == null) break;
                int sectionId = JsonUtils.getInt(obj.get("id"));
                boolean parent1 = JsonUtils.getBoolean(obj.get("parent"));
                Logger.log("sectionId", sectionId + "");
                PlayerManager.openSection(this,sectionId,parent1);
                break;
            }
            case 2: {
                JSONObject obj = JsonUtils.parseObject(b.getJson());
                if (obj != null) {
                    int leagueId = JsonUtils.getInt(obj.get("id"));
                    Intent i = new Intent(this, LeagueActivity.class);
                    i.putExtra("id", leagueId);
                    this.startActivity(i);
                }
                break;
            }
            case 3: {
                JSONObject obj = JsonUtils.parseObject(b.getJson());
                if (obj != null) {
                    String url = JsonUtils.getString(obj.get("url"));
                    Intent i = new Intent(this, BrowserActivity.class);
                    i.putExtra("url", url);
                    this.startActivity(i);
                }
                break;
            }
            case 10010: {
                // The id alone picks the screen: 0 opens the TV list, 1 live, 2 the sport screen.
                // Any other id does nothing.
                switch ((int) id) {
                    case 0: {
                        this.startActivity(new Intent(this, TvListActivity.class));
                        break;
                    }
                    case 1: {
                        this.startActivity(new Intent(this, IInLiveActivity.class));
                        break;
                    }
                    case 2: {
                        this.startActivity(new Intent(this, SportManActivity.class));
                        break;
                    }
                }
                break;
            }
        }
    }

}
