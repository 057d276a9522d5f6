// Stand-in for ShareSDK's one-key share, which no package registry serves: only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a title, text and link through the system share sheet (a chooser over ACTION_SEND,
 * text/plain). The subject is the title; the text is the share text followed by the link, which is the
 * title URL, or the URL when no title URL is set.
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;

    /** Nothing to do: the system share sheet never signs in to a platform. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Accepted and not used: a text/plain share carries no image. */
    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Accepted and not used: a text/plain share has no comment field. */
    public void setComment(String comment) {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, shareText());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private String shareText() {
        String link = titleUrl != null ? titleUrl : url;
        if (text == null) {
            return link == null ? "" : link;
        }
        return link == null ? text : text + " " + link;
    }
}
