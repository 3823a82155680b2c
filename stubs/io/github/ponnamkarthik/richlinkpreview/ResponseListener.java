// Stands in for RichLinkPreview's ResponseListener: told the page data, or why it could not be read.
package io.github.ponnamkarthik.richlinkpreview;

public interface ResponseListener {
    void onData(MetaData metaData);

    void onError(Exception e);
}
