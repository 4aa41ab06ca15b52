/*
 * Opens a fixed website in an app that handles view intents; when resolveActivity finds none, the
 * tap does nothing instead of throwing ActivityNotFoundException.
 */
package com.app.studio.voicerecordpro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SiteLinkListener implements View.OnClickListener {
	final AboutActivity activity;

	SiteLinkListener(AboutActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("https://website.example/");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
		if (i.resolveActivity(activity.getPackageManager()) != null)
			activity.startActivity(i);
    }
}
