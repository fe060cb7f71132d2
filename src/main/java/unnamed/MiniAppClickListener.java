/*
 * Which fragment is set depends on the constructor used, and the other one stays null;
 * onChildClick uses the set one to find the tapped entry by group and child index in its sections.
 * Both paths fill one ordered parameter map and end in pick, which returns a cy-wxwgt URI built
 * from that map with DisplayUtils.buildUri. The Alipay path first shows a dialog whose open button
 * launches the alipays scheme through OpenSchemeClickListener and whose choose button picks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tap on a mini app of a list: a WeChat one is picked at once; an Alipay one shows its scheme,
 * to open for a try or to pick. A pick returns the action and the name to the launch row.
 */
public final class MiniAppClickListener implements SectionedAdapter.OnChildClickListener {
    public final AlipayMiniAppFragment alipay;
    public final WechatMiniAppListFragment wechat;

    public MiniAppClickListener(AlipayMiniAppFragment fragment) {
        alipay = fragment;
        wechat = null;
    }

    public MiniAppClickListener(WechatMiniAppListFragment fragment) {
        alipay = null;
        wechat = fragment;
    }

    @Override
    public void onChildClick(SectionedAdapter adapter, RecyclerView.ViewHolder holder, int group, int child) {
        // LinkedHashMap keeps insertion order, so the parameters appear in the URI in the order
        // they are put, for example userName before path.
        Map<String, String> params = new LinkedHashMap<>();
        if (wechat != null) {
            MiniAppStore.MiniApp app = wechat.sections.get(group).items.get(child).config;
            params.put("userName", app.userName);
            params.put("path", app.path);
            pick(wechat.getActivity(), DisplayUtils.buildUri("cy-wxwgt://wechat-mini-app", params), app.name);
            return;
        }
        // Reached only when wechat is null, so alipay is taken to be set here.
        AlipayMiniApps.SchemeInfo info = alipay.sections.get(group).items.get(child).info;
        params.put("appId", info.appId);
        params.put("page", info.path);
        // The same map feeds the scheme that the open button launches, the message the dialog
        // shows and the URI that a pick returns.
        SchemeConfig.SchemeInfo scheme = new SchemeConfig.SchemeInfo("alipays://platformapi/startapp", params);
        CommAlertDialog dialog = new CommAlertDialog(alipay.getContext(), true);
        dialog.setTitle(info.name);
        dialog.setMessage(DisplayUtils.buildUri(scheme.scheme, params));
        dialog.setNegativeButton(R.string.launch_open, new OpenSchemeClickListener(alipay, scheme));
        dialog.setPositiveButton(R.string.launch_choose, (d, v) -> {
            // The dialog is dismissed before pick finishes the activity.
            d.dialog.dismiss();
            pick(alipay.getActivity(), DisplayUtils.buildUri("cy-wxwgt://alipay-mini-app", params), info.name);
        });
        dialog.dialog.show();
    }

    /**
     * The caller receives RESULT_OK with the URI in the "action" extra and the mini app's name in
     * "name"; finishing the activity delivers the result.
     */
    private static void pick(Activity activity, String action, String name) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("action", action).putExtra("name", name));
        activity.finish();
    }
}
