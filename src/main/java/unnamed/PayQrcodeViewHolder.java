/*
 * Wraps the views of the pay QR code layout for a remote-views target. It creates one wrapper for
 * each view id: parent layout, background image, QR box and scan box. Wrappers are stored in a map
 * keyed by view id, and the helper calls link each new wrapper to the previous one.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class PayQrcodeViewHolder implements RemoteViewsHolder {
    public final Map<Integer, ? super ViewWrapper> views = new HashMap<>();
    public final RemoteViewsBase remoteViews;
    public LayoutWrapper parentLayout;
    public ImageWrapper payBgImg;
    public ContainerWrapper boxQrcode;
    public ContainerWrapper boxScan;

    public PayQrcodeViewHolder(RemoteViewsBase remoteViewsBase) {
        this.remoteViews = remoteViewsBase;
        this.parentLayout = new LayoutWrapper(remoteViewsBase, R.id.parent_layout);
        this.payBgImg = VipChecker.putLayoutNextImage(R.id.parent_layout, (HashMap) this.views, this.parentLayout, remoteViewsBase, R.id.pay_bg_img);
        this.boxQrcode = VipChecker.putImageNextContainer(R.id.pay_bg_img, (HashMap) this.views, this.payBgImg, remoteViewsBase, R.id.box_qrcode);
        ((HashMap) this.views).put(R.id.box_qrcode, this.boxQrcode);
        // The scan box is created directly rather than through a chaining helper, so it is not
        // linked to the QR box wrapper.
        this.boxScan = new ContainerWrapper(remoteViewsBase, R.id.box_scan);
        ((HashMap) this.views).put(R.id.box_scan, this.boxScan);
    }

    @Override
    public RemoteViewsBase getRemoteViews() {
        return this.remoteViews;
    }
}
