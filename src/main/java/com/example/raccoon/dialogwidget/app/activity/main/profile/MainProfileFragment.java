package com.example.raccoon.dialogwidget.app.activity.main.profile;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.purchase.PurchaseActivity;
import com.example.raccoon.dialogwidget.databinding.FragmentMainProfileBinding;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.io.File;

import unnamed.LoginActivity;
import unnamed.ProfileConfirmClickListener;
import unnamed.VipChecker;

/** "Mine": the account (tap to sign in), the VIP state (tap to buy) and the cache (tap to clear). */
public class MainProfileFragment extends Fragment {
    public FragmentMainProfileBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainProfileBinding.inflate(inflater, container, false);
        binding.userTv.setOnClickListener(v -> startActivity(new Intent(getContext(), LoginActivity.class)));
        binding.vipTv.setOnClickListener(v -> startActivity(new Intent(getContext(), PurchaseActivity.class)));
        binding.cacheTv.setOnClickListener(v -> confirmClearCache());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginInfo loginInfo = LoginInfo.get();
        binding.userTv.setText(loginInfo != null ? loginInfo.getUserNick() : getString(R.string.profile_not_login));
        binding.vipTv.setText(VipChecker.isVip(getContext())
                ? getString(R.string.purchase_vip_yes, loginInfo.getVipExpiryDate())
                : getString(R.string.purchase_vip_no));
        showCacheSize();
    }

    public void showCacheSize() {
        String size = Formatter.formatFileSize(getContext(), sizeOf(getContext().getCacheDir()));
        binding.cacheTv.setText(getString(R.string.profile_cache_size, size));
    }

    public void confirmClearCache() {
        CommAlertDialog dialog = new CommAlertDialog(getContext(), true);
        dialog.setTitle(R.string.profile_clear_cache);
        dialog.setMessage(getString(R.string.profile_clear_cache_confirm));
        dialog.setInputVisible(false);
        dialog.setNegativeButton(android.R.string.cancel, (alert, v) -> alert.dialog.dismiss());
        dialog.setPositiveButton(android.R.string.ok, new ProfileConfirmClickListener(this));
        dialog.dialog.show();
    }

    /** The bytes of a file, or of all the files under a folder. */
    public static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
