/*
 * Fills the bar over a set number of update ticks and calls the listener once, on the tick after
 * it is full.
 */
package net.brarezo.widget;

public class TimedProgressBar extends DualLabelWidget {
    private int elapsed = 0;
    private int duration = 0;
    private CompletionListener listener = null;

    public TimedProgressBar(int x, int y, int width, int height, int colorARGB) {
        super(x, y, width, height, colorARGB);
    }

    public void start(int ticks) {
        duration = ticks;
        elapsed = 0;
        setProgress(0f);
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void update() {
        super.update();
        // With start(4), four updates set progress to 0.25, 0.5, 0.75 and 1.0, and the fifth
        // resets the bar and calls onComplete. After start(0) the callback never fires, because
        // elapsed stays 0.
        if (elapsed < duration) {
            elapsed++;
            setProgress((float) elapsed / (float) duration);
        } else if (elapsed > 0 && elapsed == duration) {
            duration = 0;
            elapsed = 0;
            if (listener != null) listener.onComplete(this);
        }
    }

    public interface CompletionListener {
        void onComplete(TimedProgressBar progressBar);
    }
}
