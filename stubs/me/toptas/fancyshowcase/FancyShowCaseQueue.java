package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Replacement for FancyShowCaseView's queue (library not served here): shows its overlays one
 * after another, each when the one before is dismissed.
 */
public class FancyShowCaseQueue {

    private final Queue<FancyShowCaseView> views = new LinkedList<>();

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void show() {
        FancyShowCaseView next = views.poll();
        if (next != null) {
            next.setOnDismissListener(this::show);
            next.show();
        }
    }
}
