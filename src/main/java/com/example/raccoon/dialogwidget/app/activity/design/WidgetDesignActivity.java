package com.example.raccoon.dialogwidget.app.activity.design;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignBinding;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.DensityUtils;
import unnamed.DesignDismissClickListener;
import unnamed.DesignLoginStateListener;
import unnamed.EventDispatcher;
import unnamed.ExportWidgetClickListener;
import unnamed.FeatureHost;
import unnamed.ObservableStateViewModel;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TabListFragment;
import unnamed.WidgetConfig;
import unnamed.WidgetDesign;
import unnamed.WidgetPreviewResizer;

/**
 * The design screen of one widget: its preview, the tabs of its @WidgetDesign, export and the
 * login tip. A saved change redraws the preview and the placed widget.
 */
public class WidgetDesignActivity extends Activity {
    public static final String EXTRA_WIDGET_INFO_ID = "widget_info_id";

    public ActivityDesignBinding binding;
    public ActivityDesignViewExportBinding exportBinding;
    public WidgetConfig widgetConfig;
    public Point previewSize;
    /** True when the placed widget's size is known: the preview takes it as it is. */
    public boolean previewSizeFixed;
    public Bitmap.CompressFormat exportFormat = Bitmap.CompressFormat.PNG;
    public FeatureHost featureHost;
    public final ObservableStateViewModel viewModel = new ObservableStateViewModel();
    /** The widget drawn as the preview, apart from the placed one. */
    public RemoteViewsHost previewHost;
    public TabListFragment designTabs;
    private DesignLoginStateListener loginListener;

    /** Opens the design of the widget; of its first placed app-widget when there is one. */
    public static void open(Context context, Class<? extends RemoteViewsHost> widget) {
        Intent intent = new Intent(context, WidgetDesignActivity.class);
        intent.putExtra(EXTRA_WIDGET_INFO_ID, AppWidgetCenter.infoOf(widget).widgetId());
        for (int appWidgetId : AppWidgetCenter.instance.placedIds()) {
            RemoteViewsHost host = AppWidgetCenter.instance.createHost(appWidgetId);
            if (host != null && host.getClass() == widget) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                break;
            }
        }
        context.startActivity(intent);
    }

    /** Opens the design of the placed app-widget. */
    public static void open(Context context, int appWidgetId) {
        context.startActivity(new Intent(context, WidgetDesignActivity.class)
                .putExtra(EXTRA_WIDGET_INFO_ID, AppWidgetCenter.infoOf(AppWidgetCenter.instance.createHost(appWidgetId).getClass()).widgetId())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Class<? extends RemoteViewsHost> widget = AppWidgetCenter.findWidget(getIntent().getIntExtra(EXTRA_WIDGET_INFO_ID, -1));
        widgetConfig = new WidgetConfig(widget, getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID));
        setTitle(AppWidgetCenter.infoOf(widget).widgetName());

        featureHost = new FeatureHost(this, widgetConfig.config, this::onConfigSaved);
        featureHost.observers.add(config -> refreshPreview());
        if (widgetConfig.placed) {
            featureHost.observers.add(config -> AppWidgetCenter.instance.createHost(widgetConfig.appWidgetId).refresh());
        }
        viewModel.states.observe(new EventDispatcher(featureHost));

        previewHost = AppWidgetCenter.newHost(widget, this, widgetConfig.appWidgetId);
        previewHost.highlighted = true;
        previewSize = placedSize();
        previewSizeFixed = previewSize != null;
        refreshPreview();
        binding.wrapWrapWidgetPreview.post(new WidgetPreviewResizer(this));

        binding.exportBtn.setOnClickListener(v -> showExport());
        loginListener = new DesignLoginStateListener(this);
        BaseApp.instance.account.observe(loginListener);

        designTabs = (TabListFragment) getFragmentManager().findFragmentById(R.id.design_tabs_container);
        if (designTabs == null) {
            try {
                designTabs = (TabListFragment) widget.getAnnotation(WidgetDesign.class).value().getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            getFragmentManager().beginTransaction().add(R.id.design_tabs_container, designTabs).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        BaseApp.instance.account.removeObserver(loginListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        featureHost.onActivityResult(requestCode, resultCode, data);
    }

    public Context getContext() {
        return this;
    }

    /** The size the home screen gives the placed widget, or null when it is not placed or not known. */
    private Point placedSize() {
        if (!widgetConfig.placed) {
            return null;
        }
        Bundle options = AppWidgetManager.getInstance(this).getAppWidgetOptions(widgetConfig.appWidgetId);
        int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        if (width <= 0 || height <= 0) {
            return null;
        }
        return new Point((int) DensityUtils.dpToPx(this, width), (int) DensityUtils.dpToPx(this, height));
    }

    /** Saves the edited settings and tells the observers: the rows, the preview, the placed widget. */
    public void onConfigSaved() {
        AppWidgetCenter.instance.configManager.saveConfig(widgetConfig.appWidgetId, widgetConfig.config);
        viewModel.states.setValue(widgetConfig.config);
    }

    /** Draws the preview from the edited settings: the live widget, or below its SDK its picture. */
    public void refreshPreview() {
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        StyleContext style = new StyleContext(this, widgetConfig.config, night);
        View preview = Build.VERSION.SDK_INT < widgetConfig.entry.meta.minSdk
                ? previewHost.createPreview(style)
                : previewHost.buildRemoteViews(style).apply(this, binding.wrapWidgetPreview);
        binding.wrapWidgetPreview.removeAllViews();
        binding.wrapWidgetPreview.addView(preview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPreviewSizeChanged() {
        refreshPreview();
    }

    public void onLoggedIn() {
        refreshPreview();
    }

    public void showExport() {
        CommAlertDialog dialog = new CommAlertDialog(this, true);
        dialog.setTitle(R.string.design_export);
        exportBinding = ActivityDesignViewExportBinding.inflate(getLayoutInflater());
        exportBinding.exportGoBtn.setOnClickListener(new ExportWidgetClickListener(this, exportBinding));
        dialog.setView(exportBinding.getRoot());
        dialog.setNegativeButton(R.string.design_close, DesignDismissClickListener.instance);
        dialog.dialog.show();
    }

    /** Writes the picture to the app's pictures folder as name.png or name.jpg. */
    public File saveBitmap(Bitmap bitmap, String name, Bitmap.CompressFormat format) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                name + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            Toast.makeText(this, getString(R.string.design_export_saved, file.getPath()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.design_export_failed, Toast.LENGTH_SHORT).show();
        }
        return file;
    }
}
