/*
 * Fills RecyclerView rows from the s_second_splash_list_item layout with each AppList's name and
 * Glide-loaded icon, plus a background and download badge picked by position from the Globals
 * lists. Clicking the cvApp container starts an ACTION_VIEW intent on that entry's URL, with a
 * toast if nothing can open it. Count and contents come straight from the list reference given to
 * the constructor.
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

public class SecondApplistAdapter extends RecyclerView.Adapter<SecondApplistAdapter.AppListViewHolder>
{
    ArrayList<AppList> appLists ;
    Context context;
    LayoutInflater layoutInflater;
    private int width;


    public SecondApplistAdapter(Context context, ArrayList<AppList> appLists)
    {
        this.context = context;
        this.appLists = appLists;
        // One inflater is made from the given context and shared by all created rows.
        this.layoutInflater = LayoutInflater.from(this.context);
    }


    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false here, since RecyclerView inserts the row view itself.
        return new AppListViewHolder(layoutInflater.inflate(R.layout.s_second_splash_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position)
    {
        holder.txtAppName.setText(appLists.get(position).getAppName());
        // The background and badge lists in Globals are indexed by the adapter position, so row 4
        // reads index 4 of each. They need as many entries as appLists has rows, or get throws.
        holder.cv_main2.setImageResource(Globals.exitsplashbglist.get(position));
        holder.download.setBackgroundResource(Globals.exitsplashdownloadlist.get(position));

       // The icon is fetched from its URL as a center-cropped bitmap with the launcher icon as
       // placeholder, and a rebind replaces the earlier request on ivApp.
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
        ImageView ivApp;
        TextView download;
        FrameLayout cv_main;
        LinearLayout card_view;

        public AppListViewHolder(View itemView) {
            super(itemView);

            width = context.getResources().getDisplayMetrics().widthPixels;


            cv_main = itemView.findViewById(R.id.cv_main);
            cv_main2 = itemView.findViewById(R.id.cv_main2);
            txtAppName = itemView.findViewById(R.id.txtName);
            download = itemView.findViewById(R.id.download);
            txtAppName.setTypeface(Globals.getFont(context));
            // A selected TextView is needed for marquee scrolling to run on long names.
            txtAppName.setSelected(true);
            ivApp = itemView.findViewById(R.id.imgLogo);



            card_view = itemView.findViewById(R.id.cvApp);

            card_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    try
                    {
                        // The adapter position is taken at tap time, because the holder may have
                        // been rebound to another row since it was built.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    }
                    catch(ActivityNotFoundException anfe)
                    {
                        // ActivityNotFoundException means no app handles the URL, so the user gets
                        // a long toast and the app does not crash.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
