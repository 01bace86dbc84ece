// Stand-in for the AutoLinkTextViewV2 library (io.github.armcha.autolink), not served by Maven
// Central: only the members this app calls.
package io.github.armcha.autolink;

/**
 * A kind of link the view looks for. MODE_URL is the only one.
 */
public abstract class Mode {
}
