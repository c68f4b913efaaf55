/*
 * Adapter showing the editing commands as icon rows. Two parallel arrays hold the command names
 * and their icons, and position i in each describes the same command, so getView shows icon i and
 * its click listener later reads name i. Views are recycled through a holder stored as the row's
 * tag.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvomex.videoeditor.imagetovideo.R;

public class CommandListAdapter extends BaseAdapter {
    public CommandListAdapter(Context context) {
        // Fifteen names in the same order as the icons below; reordering one array without the
        // other sends taps to the wrong command.
        commandNames = (new String[] {
            "v2mp3", "vcuttor", "vconvertor", "vcompress", "vsnapatinterval", "vsnapattime", "vspilter", "vrotate", "vwatermark", "vtextmark",
            "vstickermark", "v2gif", "vresizer", "vslowmotion", "vfastmotion"
        });
        commandIcons = (new int[] {
            R.drawable.dev_audioextract_btn_selector, R.drawable.dev_trim_btn_selector, R.drawable.dev_convertor_btn_selector,
            R.drawable.dev_compress_btn_selector, R.drawable.dev_videotoimg_btn_selector, R.drawable.dev_videosnap_btn_selector,
            R.drawable.dev_spilter_btn_selector, R.drawable.dev_rotate_btn_selector, R.drawable.dev_watermark_btn_selector,
            R.drawable.dev_textwatermark_btn_selector, R.drawable.dev_stickerwatermark_btn_selector, R.drawable.dev_gifvideo_btn_selector,
            R.drawable.dev_resizer_btn_selector, R.drawable.dev_slowmotion_btn_selector, R.drawable.dev_fastmotion_btn_selector
        });
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getCount() {
        // The count comes from the icon array, so the name array must be at least as long or a tap
        // throws ArrayIndexOutOfBoundsException.
        return commandIcons.length;
    }
    public Object getItem(int i) {
        // Returns the icon's drawable id, boxed as an Integer, not the command name.
        return commandIcons[i];
    }
    public long getItemId(int i) {
        return (long)i;
    }
    public View getView(int position, View view, ViewGroup viewgroup) {
        CommandViewHolder commandViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.dev_row_command_list, null);
            commandViewHolder = new CommandViewHolder(this);
            commandViewHolder.icon = (ImageView)view.findViewById(R.id.dev_ivCommand);
            view.setTag(commandViewHolder);
        } else {
            commandViewHolder = (CommandViewHolder)view.getTag();
        }
        System.out.println("-------------------" + position);
        commandViewHolder.icon.setImageResource(commandIcons[position]);
        // A new listener on each bind keeps the recycled icon tied to its current position.
        commandViewHolder.icon.setOnClickListener(new CommandClickListener(this, position));
        return view;
    }
    final Context context;
    int commandIcons[];
    String commandNames[];
    private LayoutInflater inflater;
}
