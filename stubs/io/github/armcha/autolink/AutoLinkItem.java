// Stand-in for the AutoLinkTextViewV2 library (io.github.armcha.autolink), not served by Maven
// Central: only the members this app calls.
package io.github.armcha.autolink;

/**
 * One link found in the text. getOriginalText is the link as written, not the shown label.
 */
public class AutoLinkItem {

    private final String originalText;

    public AutoLinkItem(String originalText) {
        this.originalText = originalText;
    }

    public String getOriginalText() {
        return originalText;
    }
}
