package com.example.raccoon.dialogwidget.app.activity.search;

import android.app.Activity;
import android.os.Bundle;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.CommActivitySearchListBinding;

import unnamed.AddedSearchTextWatcher;

/** Searches the widgets on the home screen as the text is typed; an empty text lists them all; a tap opens that widget's design. */
public class AddedSearchActivity extends Activity {
    public CommActivitySearchListBinding binding;
    public SearchController searchController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommActivitySearchListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        searchController = new SearchController(this);
        binding.resultList.setAdapter(searchController.adapter);
        binding.resultList.setOnItemClickListener((parent, view, position, id) ->
                WidgetDesignActivity.open(this, searchController.appWidgetIds.get(position)));
        binding.searchEt.addTextChangedListener(new AddedSearchTextWatcher(this));
        searchController.search("");
    }
}
