// Stand-in for the MarkdownView library, which Maven Central does not serve: a WebView that shows
// markdown text rendered to HTML (by commonmark).
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class MarkdownView extends WebView {

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdown(String txt) {
        String html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(txt == null ? "" : txt));
        loadDataWithBaseURL("fake://", html, "text/html", "UTF-8", null);
    }
}
