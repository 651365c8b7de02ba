// Stand-in for the PowerMenu library's popup (the served one needs AndroidX): a PopupWindow holding a ListView of titles.
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PowerMenu {
    private static final int WIDTH_DP = 200;

    private final PopupWindow popup;

    private PowerMenu(final Builder b) {
        ListView listView = new ListView(b.context);
        listView.setAdapter(new ArrayAdapter<PowerMenuItem>(b.context, android.R.layout.simple_list_item_1, b.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                PowerMenuItem item = getItem(position);
                view.setText(item.title);
                view.setTextColor(item.isSelected ? b.selectedTextColor : b.textColor);
                view.setBackgroundColor(item.isSelected ? b.selectedMenuColor : Color.TRANSPARENT);
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) ->
                b.listener.onItemClick(position, b.items.get(position)));
        GradientDrawable background = new GradientDrawable();
        background.setColor(b.menuColor);
        background.setCornerRadius(b.radius);
        int width = (int) (WIDTH_DP * b.context.getResources().getDisplayMetrics().density);
        popup = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(background);
        popup.setElevation(b.shadow);
    }

    /** Shows the menu with its centre on the anchor's centre. */
    public void showAsAnchorCenter(View anchor) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getHeight(), View.MeasureSpec.AT_MOST));
        popup.showAsDropDown(anchor, (anchor.getWidth() - popup.getWidth()) / 2,
                -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private float radius;
        private float shadow;
        private int textColor = Color.BLACK;
        private int selectedTextColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedMenuColor = Color.WHITE;
        private OnMenuItemClickListener<PowerMenuItem> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setMenuRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            this.shadow = shadow;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            menuColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            selectedMenuColor = color;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
