/*
 * Edits one sentence. It loads the sentence for the intent's id or starts a new one in the
 * repository's current category, then fills the text box. On save it writes the text back, reports
 * RESULT_OK and closes. The repository is opened on create and closed on destroy.
 */
package com.jalnezo.widget.sentence.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.db.entities.SentenceDto;
import com.jalnezo.widget.sentence.databinding.AppwidgetSentenceLyricsCreateActivityBinding;
import com.xxxlin.core.utils.ToastUtils;

import unnamed.LyricsRepository;

/** Writes a sentence: the one of sentence_id, else a new one in the chosen category. */
public class LyricsCreateActivity extends Activity {
    public AppwidgetSentenceLyricsCreateActivityBinding binding;
    public SentenceDto sentence;
    private LyricsRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppwidgetSentenceLyricsCreateActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = new LyricsRepository(this);
        // A missing extra is read as 0; whenever the repository returns null, a new sentence is
        // begun.
        sentence = repository.getSentence(getIntent().getLongExtra("sentence_id", 0));
        if (sentence == null) {
            sentence = new SentenceDto();
            sentence.categoryId = repository.getCategory().id;
        } else {
            binding.contentEt.setText(sentence.content);
        }
        binding.saveBtn.setOnClickListener(v -> save());
    }

    public void save() {
        String content = binding.contentEt.getText().toString();
        // Empty text only shows a hint and keeps the screen open, so nothing is saved and no
        // result is set.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showStringRes(R.string.please_input_context);
            return;
        }
        sentence.content = content;
        repository.save(sentence);
        // RESULT_OK is what makes the calling list reload.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        repository.close();
        super.onDestroy();
    }
}
