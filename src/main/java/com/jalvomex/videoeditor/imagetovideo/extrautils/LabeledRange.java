/*
 * Holds a labelled span by start and end; getLength returns end minus start, e.g. 10 to 25 gives
 * 15, and nothing stops end lying before start.
 */
package com.jalvomex.videoeditor.imagetovideo.extrautils;

public class LabeledRange {
    private int index = 0;
    private int start = 0;
    private int end = 0;
    private String label;

    public int getLength()
    {
        return end - start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getStart() {
        return start;
    }
}
