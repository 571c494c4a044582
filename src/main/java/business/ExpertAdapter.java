/*
 * Binds a list of ExpertVo to rows of expert_list_item, reusing inflated rows through a Holder
 * stored as the view tag. Each row shows the prefixed name and content plus the icon bitmap.
 * Tapping the name, icon, content or detail button starts ExpertDetailActivity with the same
 * extras the activity's item click sends. The list is held by reference, so changes to it appear
 * after notifyDataSetChanged.
 */
package business;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravex.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ExpertAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<ExpertVo> expertVos;
	/**
	 * Reassigned on each getView call; valid only while one row is bound.
	 */
	private Holder holder;

	public ExpertAdapter(Context context, List<ExpertVo> expertVos) {
		this.context = context;
		// 把xml文件填充成一个view对象
		this.inflater = LayoutInflater.from(context);
		this.expertVos = expertVos;
	}

	// 获取list的长度
	@Override
	public int getCount() {
		// A null or empty list counts as zero rows.
		return (null == expertVos || expertVos.isEmpty()) ? 0 : expertVos.size();
	}

	@Override
	public Object getItem(int position) {
		// Null for a null or empty list; otherwise an out-of-range position throws from get.
		return (null == expertVos || expertVos.isEmpty()) ? null : expertVos
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// 可以理解为从vlist获取view，之所以把view提取出来，是为了提高效率
			holder = new Holder();

			// Inflating with a null parent means the row root's layout params from XML are not
			// applied.
			convertView = inflater.inflate(R.layout.expert_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.expert_name);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.expert_icon);
			holder.content = (TextView) convertView
					.findViewById(R.id.expert_content);
			holder.btn_detail = (Button) convertView
					.findViewById(R.id.detail);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the Holder set when it was first inflated.
			holder = (Holder) convertView.getTag();
		}
		// position and expertVo are final so each listener captures this row's values. Listeners
		// are set again on every bind, so a recycled row never keeps its old record.
		final ExpertVo expertVo = expertVos.get(position);

		// 将数据添充到xml的UI控件（也是填充数据）
		holder.name.setText("姓名："+expertVo.getExpertName());
		holder.name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ExpertDetailActivity.class);
				intent.putExtra("detail", expertVo.getDetailUrl());
				intent.putExtra("title", "专家简介");
				intent.putExtra("iconUrl", expertVo.getExpertIconUrl());
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		
		try {
			// A null bitmap clears the image, which also removes a previous record's icon from a
			// recycled row.
			holder.icon.setImageBitmap(expertVo.getIconBitmap());
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ExpertDetailActivity.class);
				intent.putExtra("detail", expertVo.getDetailUrl());
				intent.putExtra("title", "专家简介");
				intent.putExtra("iconUrl", expertVo.getExpertIconUrl());
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		
		holder.content.setText("简介："+expertVo.getContent());
		holder.content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ExpertDetailActivity.class);
				intent.putExtra("detail", expertVo.getDetailUrl());
				intent.putExtra("title", "专家简介");
				intent.putExtra("iconUrl", expertVo.getExpertIconUrl());
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		//跳转到专家详细信息
		holder.btn_detail.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ExpertDetailActivity.class);
				intent.putExtra("detail", expertVo.getDetailUrl());
				intent.putExtra("title", "专家简介");
				intent.putExtra("iconUrl", expertVo.getExpertIconUrl());
				intent.putExtra("position", position);
				Log.i("tag", "url:   "+expertVo.getDetailUrl());					
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's four child views so findViewById runs only when a row is inflated.
	 */
	class Holder {
		private TextView name;
		private ImageView icon;
		private TextView content;
		private Button btn_detail;
	}
	//从assets下获取图片
		private Bitmap getImageFromAssetsFile(String fileName) {
			Log.i("test",fileName);
			Bitmap image = null;
			AssetManager am = context.getResources().getAssets();

			try {
				InputStream is = am.open(fileName);
				//is需要关闭
				image = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return image;

		}
}
