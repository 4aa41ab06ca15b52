/*
 * Opens the FAQ web page in whichever installed app handles a view intent for its address.
 */
package com.app.studio.voicerecordpro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FaqLinkListener implements View.OnClickListener {
	final AboutActivity activity;

	FaqLinkListener(AboutActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        // Any exception from parsing or launching is printed and swallowed, so the tap can't crash
        // the about screen.
        try {
            Uri uri = Uri.parse("http://support.example/faq.php");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity returns null when no app can show the link; the tap is then ignored
            // instead of throwing ActivityNotFoundException.
            if (i.resolveActivity(activity.getPackageManager()) != null)
				activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
