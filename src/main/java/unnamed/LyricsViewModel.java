/*
 * Keeps the sentences of one category as LyricsModel items, rebuilt from the repository each time
 * load or selectCategory runs. The constructor takes the starting category from the repository but
 * loads nothing, so load must be called once to fill the model. onChanged is set from outside and
 * runs after every rebuild.
 */
package unnamed;

import com.jalnezo.comm.widget.global.db.entities.SentenceCategoryDto;
import com.jalnezo.comm.widget.global.db.entities.SentenceDto;

/** The lyrics screen's state: the chosen category and its sentences; onChanged hears each reload. */
public class LyricsViewModel {
    public final LyricsRepository repository;
    public final LyricsModel model = new LyricsModel();
    public SentenceCategoryDto category;
    public Runnable onChanged;

    public LyricsViewModel(LyricsRepository repository) {
        this.repository = repository;
        this.category = repository.getCategory();
    }

    public void selectCategory(SentenceCategoryDto category) {
        this.category = category;
        load();
    }

    public void load() {
        // Clearing first makes a reload replace the list instead of appending to it.
        model.items.clear();
        for (SentenceDto sentence : repository.getSentences(category.id)) {
            model.items.add(new LyricsModel.Item(sentence));
        }
        // onChanged may still be unset when load first runs; the model is then filled silently.
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
