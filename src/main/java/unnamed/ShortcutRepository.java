/*
 * Static lists and a lookup for built-in entries: query turns a comma-separated id string into the
 * matching ShortcutInfo values from entries.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.pay.PayQrcodeWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The built-in mini apps of the mini-app lists and the built-in quick start entries. */
public class ShortcutRepository {
    /**
     * Copying List.of into an ArrayList makes the list changeable at runtime; every caller sees
     * the same static list.
     */
    public static final List<AlipayMiniApps.SchemeInfo> builtinAlipayMiniApps = new ArrayList<>(List.of(
            new AlipayMiniApps.SchemeInfo("蚂蚁森林", "60000002"),
            new AlipayMiniApps.SchemeInfo("蚂蚁庄园", "66666674"),
            new AlipayMiniApps.SchemeInfo("余额宝", "20000032"),
            new AlipayMiniApps.SchemeInfo("花呗", "20000199"),
            new AlipayMiniApps.SchemeInfo("账单", "20000003"),
            new AlipayMiniApps.SchemeInfo("付款码", "20000056"),
            new AlipayMiniApps.SchemeInfo("收钱", "20000123")));
    /** None: the mini apps' account ids are not known here; the list holds what the user saves. */
    public static final List<MiniAppStore.MiniApp> builtinWechatMiniApps = new ArrayList<>();
    /**
     * Map.of builds an unmodifiable map, so entries stays fixed at these two ids.
     */
    public static final Map<Integer, ShortcutInfo> entries = Map.of(
            1, new ShortcutInfo(1, R.drawable.appwidget_pay_ic_scan, "支付宝扫一扫", PayQrcodeWidget.SCAN),
            2, new ShortcutInfo(2, R.drawable.appwidget_pay_ic_qrcode, "支付宝付款码", PayQrcodeWidget.PAY_CODE));

    /** The entries of the ids, given as "1" or "1,2"; an unknown id is left out. */
    public static List<ShortcutInfo> query(String ids) {
        List<ShortcutInfo> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            // Parts are trimmed before parsing, so "1, 2" works, while a part that is not a number
            // throws NumberFormatException. Example: "1,3" gives only entry 1.
            ShortcutInfo info = entries.get(Integer.parseInt(id.trim()));
            if (info != null) {
                found.add(info);
            }
        }
        return found;
    }
}
