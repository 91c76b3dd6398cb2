/*
 * Shows a list of AppList entries as RecyclerView rows built from the s_exit_list_item layout.
 * Each row gets the app's name, a remote icon loaded with Glide, and a background image and
 * download badge taken by position from two resource lists in Globals. Tapping the row container
 * opens the entry's stored URL with an ACTION_VIEW intent. The adapter keeps the caller's list
 * reference, so its row count and contents follow that list.
 */
package tool.video.girlcallvoicechanger.SplashExit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tool.video.girlcallvoicechanger.R;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;
import tool.video.girlcallvoicechanger.SplashExit.modal.AppList;

public class ExitApplistAdapter extends RecyclerView.Adapter<ExitApplistAdapter.AppListViewHolder> {
    /**
     * This is the caller's list by reference, and getItemCount reads its size on every call, so
     * changes made by the caller show once the adapter is notified.
     */
    ArrayList<AppList> appLists ;
    Context context;
    LayoutInflater layoutInflater;

    private int width,height;


    public ExitApplistAdapter(Context context,
                              ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        // The inflater is built once from the constructor's context and reused for every row that
        // onCreateViewHolder creates.
        this.layoutInflater = LayoutInflater.from(this.context);
    }


    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the XML root's layout params apply.
        return new AppListViewHolder(layoutInflater.inflate(R.layout.s_exit_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        holder.txtAppName.setText(appLists.get(position).getAppName());
        // The background and download badge come from resource-id lists in Globals, indexed by the
        // same position as appLists, so row 2 uses the third entry of each list. Those lists need
        // at least getItemCount() entries, or get throws IndexOutOfBoundsException.
        holder.cv_main2.setImageResource(Globals.exitsplashbglist.get(position));
        holder.download.setBackgroundResource(Globals.exitsplashdownloadlist.get(position));
        // Glide loads the icon as a center-cropped bitmap and shows the launcher icon until it
        // arrives. When a recycled holder is rebound, the new request replaces the old one on that
        // ImageView.
        Glide
                .with(this.context).asBitmap()
                .load(appLists.get(position).getAppImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher))
                .into(holder.ivApp);
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }


    class AppListViewHolder extends RecyclerView.ViewHolder{
        TextView txtAppName;
        ImageView ivApp,cv_main2;
        LinearLayout cvApp;
        FrameLayout cv_main;
        TextView download;

        public AppListViewHolder(View itemView) {
            super(itemView);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;

            cv_main = itemView.findViewById(R.id.cv_main);
            cv_main2 = itemView.findViewById(R.id.cv_main2);
            txtAppName = itemView.findViewById(R.id.txtName);
            txtAppName.setTypeface(Globals.getFont(context));
            // A TextView set to marquee ellipsizing scrolls only while it is selected, so long
            // names can scroll here.
            txtAppName.setSelected(true);
            download = itemView.findViewById(R.id.download);
            ivApp = itemView.findViewById(R.id.imgLogo);
            cvApp = itemView.findViewById(R.id.cvApp);

            cvApp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    try
                    {
                        // The position is read at click time, not stored in the constructor,
                        // because a holder is reused for different rows as the list scrolls.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    }
                    catch(ActivityNotFoundException anfe)
                    {
                        // This runs when no installed activity can handle the view intent for the
                        // URL, and the user sees a long toast instead of a crash.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
