/*
 * Shows the sentences of one category in a list, with a drawer of categories beside it. A view
 * model loads the data and calls back showItems, which redraws the list and resets selection. Taps
 * and long presses on rows and categories go to separate click listeners built with this activity.
 * A toolbar action opens the editor for a result that triggers a reload. The repository is owned
 * here and closed when the activity is destroyed.
 */
package com.jalnezo.widget.sentence.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.db.entities.SentenceCategoryDto;
import com.jalnezo.widget.sentence.databinding.AppwidgetSentenceLyricsActivityBinding;

import unnamed.LyricsCategoryClickListener;
import unnamed.LyricsItemClickListener;
import unnamed.LyricsModel;
import unnamed.LyricsRepository;
import unnamed.LyricsViewModel;
import unnamed.OnItemClickListener;

/**
 * The lyrics: the sentences of a category, chosen in the drawer. A tap opens a sentence in the
 * editor; a long press starts selecting, the title then counts the selected ones.
 */
public class LyricsActivity extends Activity {
    public AppwidgetSentenceLyricsActivityBinding binding;
    public LyricsAdapter adapter;
    public ArrayAdapter<SentenceCategoryDto> categoryAdapter;
    public boolean selectMode;
    private LyricsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppwidgetSentenceLyricsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new LyricsViewModel(new LyricsRepository(this));
        // Set before the first load, so that load's result already reaches showItems.
        viewModel.onChanged = this::showItems;
        // The adapter keeps the model's list object itself, so rows follow what the view model
        // puts into it once notifyDataSetChanged runs.
        adapter = new LyricsAdapter(viewModel.model.items);
        binding.list.setAdapter(adapter);
        OnItemClickListener itemClick = new LyricsItemClickListener(this);
        binding.list.setOnItemClickListener((parent, view, position, id) -> itemClick.onItemClick(view, adapter.getItem(position), position));
        // Selection mode is switched on before the row goes to the same handler as a tap;
        // returning true consumes the press, so no tap follows it.
        binding.list.setOnItemLongClickListener((parent, view, position, id) -> {
            selectMode = true;
            itemClick.onItemClick(view, adapter.getItem(position), position);
            return true;
        });
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.categoryList.setAdapter(categoryAdapter);
        OnItemClickListener categoryClick = new LyricsCategoryClickListener(this);
        binding.categoryList.setOnItemClickListener((parent, view, position, id) -> categoryClick.onItemClick(view, categoryAdapter.getItem(position), position));
        binding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        binding.toolbar.setNavigationOnClickListener(v -> binding.drawerLayout.setOpened(!binding.drawerLayout.isOpened()));
        MenuItem add = binding.toolbar.getMenu().add(R.string.lyrics_add);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        add.setOnMenuItemClickListener(item -> {
            // Request code 2 marks a new sentence, though onActivityResult reloads for any code.
            startActivityForResult(new Intent(this, LyricsCreateActivity.class), 2);
            return true;
        });
        refreshPanel();
        viewModel.load();
    }

    public <T> T getViewModel(Class<T> type) {
        // Throws ClassCastException when the view model is not of the asked type.
        return type.cast(viewModel);
    }

    /** Lists the categories of the drawer again. */
    public void refreshPanel() {
        // Cleared first, so a refresh replaces the categories rather than appending duplicates.
        categoryAdapter.clear();
        categoryAdapter.addAll(viewModel.repository.getCategories());
    }

    /** A reload drops the selection: the list shows the sentences, the title the category. */
    public void showItems() {
        selectMode = false;
        binding.toolbar.setTitle(viewModel.category.name);
        adapter.notifyDataSetChanged();
    }

    public int getSelectedCount() {
        // Walks every item; an empty list gives 0.
        int count = 0;
        for (LyricsModel.Item item : viewModel.model.items) {
            count += item.selected ? 1 : 0;
        }
        return count;
    }

    public void exitSelectMode() {
        for (LyricsModel.Item item : viewModel.model.items) {
            item.selected = false;
        }
        showItems();
    }

    /** A sentence written (2) or edited (1) is shown by reading the category again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, such as one left with back, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            viewModel.load();
        }
    }

    @Override
    protected void onDestroy() {
        // The repository is created by this activity, so it is closed here.
        viewModel.repository.close();
        super.onDestroy();
    }
}
