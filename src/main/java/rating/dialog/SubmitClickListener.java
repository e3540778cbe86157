package rating.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.board.free.number.match.puzzle.game.R;

/**
 * Five stars open the game's store page; one to four open a mail to support with the rating, as
 * the submit label says. The dialog closes either way.
 */
public final class SubmitClickListener implements View.OnClickListener {

  public final RatingDialogManager manager;

  public SubmitClickListener(RatingDialogManager manager) {
    this.manager = manager;
  }

  @Override public final void onClick(View view) {
    Context context = view.getContext();
    Intent intent;
    if (manager.rating == 5) {
      intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
    } else {
      intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@developer.example"));
      intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.rate_us_support_email_subject));
      intent.putExtra(Intent.EXTRA_TEXT, "Rating: " + manager.rating + "/5");
    }
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Only the mail has no guaranteed handler; a store page falls back to a browser.
      Toast.makeText(context, R.string.toast_message_no_email_app, Toast.LENGTH_SHORT).show();
    }
    manager.dismiss();
  }
}
