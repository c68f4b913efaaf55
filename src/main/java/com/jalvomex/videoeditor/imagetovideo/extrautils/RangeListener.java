/*
 * Callback interface that receives a start and end pair.
 */
package com.jalvomex.videoeditor.imagetovideo.extrautils;

public interface RangeListener {
    void onRangeChanged(int start, int end);
}
