/*
 * Binds AppList entries into RecyclerView rows built from the s_first_splash_list_item layout,
 * showing each name, a Glide-loaded icon, and a per-position background and download badge taken
 * from the same Globals lists the exit adapter uses. A tap on the row's cvApp container opens the
 * entry's URL through an ACTION_VIEW intent. The list is held by reference and read again on each
 * bind and count.
 */
package tool.video.girlcallvoicechanger.SplashExit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class FirstApplistAdapter extends RecyclerView.Adapter<FirstApplistAdapter.AppListViewHolder> {
    ArrayList<AppList> appLists ;
    Context context;
    LayoutInflater layoutInflater;
    private int width;


    public FirstApplistAdapter(Context context,
                               ArrayList<AppList> appLists) {
        this.context = context;
        // The list is kept as passed rather than copied, so getItemCount and every bind follow the
        // caller's current contents.
        this.appLists = appLists;
        this.layoutInflater = LayoutInflater.from(this.context);
    }


    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params, without attaching, because
        // RecyclerView adds it.
        return new AppListViewHolder(layoutInflater.inflate(R.layout.s_first_splash_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        holder.txtAppName.setText(appLists.get(position).getAppName());
        // The two Globals resource lists share the row index with appLists, so position 0 takes
        // the first entry of each. They must be at least as long as appLists, or get throws.
        holder.cv_main2.setImageResource(Globals.exitsplashbglist.get(position));
        holder.download.setBackgroundResource(Globals.exitsplashdownloadlist.get(position));
        // The icon URL is loaded as a bitmap with center crop, and the launcher icon shows as the
        // placeholder until the load finishes or when it fails.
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
        ImageView cv_main2;
        FrameLayout cv_main;
        ImageView ivApp;
        TextView download;
        LinearLayout card_view;

        public AppListViewHolder(View itemView) {
            super(itemView);

            width = context.getResources().getDisplayMetrics().widthPixels;

            cv_main = itemView.findViewById(R.id.cv_main);
            cv_main2 = itemView.findViewById(R.id.cv_main2);
            txtAppName = itemView.findViewById(R.id.txtName);
            txtAppName.setTypeface(Globals.getFont(context));
            // Selecting the TextView is what lets a marquee-ellipsized name scroll.
            txtAppName.setSelected(true);
            ivApp = itemView.findViewById(R.id.imgLogo);
            download = itemView.findViewById(R.id.download);
            card_view = itemView.findViewById(R.id.cvApp);

            card_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    try
                    {
                        // getAdapterPosition is read when the tap happens, so a recycled holder
                        // opens the URL of the row it now shows.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    }
                    catch(ActivityNotFoundException anfe)
                    {
                        // If no activity resolves the view intent, a long toast is shown and the
                        // exception goes no further.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
