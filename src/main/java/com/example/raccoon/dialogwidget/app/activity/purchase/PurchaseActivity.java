package com.example.raccoon.dialogwidget.app.activity.purchase;

import android.app.Activity;
import android.os.Bundle;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityPurchaseBinding;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import billing.BillingService;
import unnamed.DismissDialogClickListener;
import unnamed.PurchaseForeverClickListener;
import unnamed.VipChecker;

/** Buying VIP: pick the month or the forever goods, then pay through the billing service. */
public class PurchaseActivity extends Activity {
    /** Read by this screen's listeners; it only makes sure the class is loaded. */
    public static final int CLASS_INIT = 0;
    public static final String GOODS_MONTH = "month";
    public static final String GOODS_FOREVER = "forever";
    public ActivityPurchaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.purchase_title);
        binding.goodsLayoutMonth.setOnClickListener(v -> {
            binding.goodsLayoutForever.setSelected(false);
            binding.goodsLayoutMonth.setSelected(true);
            onGoodsSelected();
        });
        binding.goodsLayoutForever.setOnClickListener(new PurchaseForeverClickListener(this));
        binding.payBtn.setOnClickListener(v -> BillingService.pay(this, selectedGoods(), this::onPayResult));
        binding.goodsLayoutMonth.setSelected(true);
        onGoodsSelected();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginInfo loginInfo = LoginInfo.get();
        binding.vipStateTv.setText(VipChecker.isVip(this)
                ? getString(R.string.purchase_vip_yes, loginInfo.getVipExpiryDate())
                : getString(R.string.purchase_vip_no));
    }

    public String selectedGoods() {
        return binding.goodsLayoutForever.isSelected() ? GOODS_FOREVER : GOODS_MONTH;
    }

    /** Shows the selected goods' price on the pay button. */
    public void onGoodsSelected() {
        int price = GOODS_FOREVER.equals(selectedGoods()) ? R.string.purchase_forever_price : R.string.purchase_month_price;
        binding.payBtn.setText(getString(R.string.purchase_pay_format, getString(price)));
    }

    /** Paid: the server keeps the VIP time, so the screen closes. Unpaid: says so. */
    public void onPayResult(boolean paid) {
        if (paid) {
            finish();
            return;
        }
        CommAlertDialog dialog = new CommAlertDialog(this, true);
        dialog.setMessage(getString(R.string.purchase_unpaid));
        dialog.setInputVisible(false);
        dialog.setPositiveButton(android.R.string.ok, DismissDialogClickListener.instance);
        dialog.dialog.show();
    }
}
