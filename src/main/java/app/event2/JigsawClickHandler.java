/*
 * Click listener for an EventFragment with two actions chosen by kind. Both act on the fragment's
 * current jigsaw view and do nothing when there is none. Kind 0 hands the view to
 * onJigsawSelected, and any other kind starts the jigsaw directly.
 */
package app.event2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.grid.event.view.JigsawView;

public final class JigsawClickHandler implements android.view.View.OnClickListener{
public final int kind;
    public final EventFragment fragment;
@Override
	public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventFragment eventFragment = this.fragment;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                JigsawView currentJigsawView = eventFragment.getCurrentJigsawView();
                if (currentJigsawView != null) {
                    eventFragment.onJigsawSelected(currentJigsawView);
                    return;
                }
                return;
            default:
                EventFragment targetFragment = this.fragment;
                Intrinsics.checkNotNullParameter(targetFragment, "this$0");
                JigsawView selectedJigsawView = targetFragment.getCurrentJigsawView();
                if (selectedJigsawView != null) {
                    // Passes the event id, the jigsaw's index in its event's list, the selected
                    // position, the selected difficulty, and true. indexOf yields -1 if the jigsaw
                    // is not in that list.
                    EventFragment.startJigsaw(selectedJigsawView.getEvent().getId(), selectedJigsawView.getEvent().getJigsawList().indexOf(selectedJigsawView.getJigsaw()), selectedJigsawView.getSelectedPosition(), selectedJigsawView.getSelectedItemDifficulty(), true);
                    return;
                }
                return;
        }
    }

public JigsawClickHandler(EventFragment fragment, int kind) {
this.kind=kind;
    this.fragment=fragment;
}
}
