/*
 * Handles two buttons on a game screen. Action 0 only shows a toast, and any other action grants
 * 50 hints and confirms with a toast.
 */
package app.ui2;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import app.support.ToastUtil;
import app.playground.viewmodel.PlaygroundViewModel;
import app.playground.viewmodel.PlaygroundViewModelFactory;

public final class HintClickListener implements View.OnClickListener {

    public final int action;
    public final FragmentActivity activity;

    public HintClickListener(FragmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                ToastUtil.toast.makeText(parentActivity, "Enable Auto Accomplish", 0).show();
                return;
            }

            default: {
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");

                Application application = parentActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                PlaygroundViewModelFactory playgroundViewModelFactory = new PlaygroundViewModelFactory(application);
                // The provider lookup creates the activity-scoped PlaygroundViewModel through the
                // factory if one does not exist yet. Its result is discarded, and the hints are
                // added through the static addHints rather than through that instance.
                new ViewModelProvider(parentActivity, playgroundViewModelFactory).get(PlaygroundViewModel.class).getClass();
                PlaygroundViewModel.addHints(50);
                ToastUtil.toast.makeText(parentActivity, "get hint x 50", 1).show();
                return;
            }
        }
    }
}
