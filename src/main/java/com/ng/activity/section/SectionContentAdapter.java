/*
 * Adapts a list of section contents to list rows in one of four layouts, chosen by the column
 * count. Count 1 gives one item per row with a horizontal picture, 4 gives one text-only item per
 * row, and 2 or 3 place that many items side by side. setContents must run before the list asks
 * for rows, because getView reads the contents and the section's fee setting. Each picture load
 * gets a callback that sets the bitmap only if the image view's tag still equals the requested
 * URL, so recycled rows don't show stale pictures. Taps on a mask view report the flat content
 * index to the click listener.
 */
package com.ng.activity.section;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;

import com.jalnefen.pms.core.pojo.SectionContent;
import com.jalnefen.pms.core.pojo.SectionInfo.FeeFlag;

import java.util.List;

import org.ql.util.StringUtils;
import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class SectionContentAdapter extends BaseAdapter
	implements android.view.View.OnClickListener
{
	/**
	 * Reassigned on every getView call; it holds no state between rows.
	 */
	private View topDriver;
	private final Context context;
	private List<SectionContent> contents;
	private final ImageLoader imageLoader;
	private final LayoutInflater inflater;
	private ContentClickListener clickListener;
	/**
	 * Items per row. Counts 1, 2 and 3 pack that many contents into one row, and 4 means one
	 * text-only item per row. getView builds nothing for any other value.
	 */
	private int columns;
	/**
	 * When true, image loads use load mode 3, otherwise mode 2.
	 */
	private boolean maskVisible;
	/**
	 * The section's fee display setting, read in setContents and used only by the one-column
	 * layout.
	 */
	private FeeFlag feeFlag;
	
	public SectionContentAdapter(Context context, int columns)
	{
		maskVisible = false;
		this.columns = 1;
        this.context = context;
        this.columns = columns;
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // The context is cast to Activity here, so passing any other Context throws
        // ClassCastException.
        imageLoader = new ImageLoader((Activity)this.context);
	}
	
	/**
	 * Cancels the pending image loads started by getView.
	 */
	public final void cancelLoads()
	{
		if(imageLoader != null)
			imageLoader.cancelAll();
	}
	
	public final void setClickListener(ContentClickListener listener)
	{
	    clickListener = listener;
	}
	
	/**
	 * No change notification is sent here; the fee setting is looked up again for the given
	 * section id.
	 */
	public final void setContents(List<SectionContent> list, int sectionId)
	{
		contents = list;
		feeFlag = AppUtils.getSectionFeeFlag(context, sectionId);
	}
	
	public final void setMaskVisible(boolean flag)
	{
	    maskVisible = flag;
	}
	
	@Override
	public final int getCount()
	{
		// Rows needed. With 1 or 4 columns there is one row per item. Otherwise the count is
		// rounded up: 7 items in 3 columns give ceil(7/3) = 3 rows, and the last row holds one
		// item.
		return contents == null ? 0 : columns == 4 ? contents.size() : (int)Math.ceil((double)contents.size() / (columns * 1.0));
	}

	@Override
	public final Object getItem(int i)
	{
		// getItem and getItemId always return 0. Taps are identified through the mask views' tags,
		// not through items or ids.
		return Integer.valueOf(0);
	}

	@Override
	public final long getItemId(int i)
	{
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		switch(columns)
		{
		// One-column layout: position maps straight onto contents. The holder made on first
		// inflate is read back from the view tag when the row is recycled.
		case 1: // '\001'
			ContentViewHolder holder;
			if(convertView == null)
			{
			    convertView = inflater.inflate(R.layout.item_section_content, parent, false);
				holder = new ContentViewHolder(this);
				holder.title = (TextView)convertView.findViewById(R.id.tv_text1);
				holder.subtitle = (TextView)convertView.findViewById(R.id.tv_text2);
				holder.dateText = (TextView)convertView.findViewById(R.id.tv_text3);
				holder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
				holder.typeIcon = (ImageView)convertView.findViewById(R.id.iv_type);
				holder.maskButton = convertView.findViewById(R.id.btn_mask);
				holder.iconLayout = convertView.findViewById(R.id.ly_icon);
				holder.feeFlag = convertView.findViewById(R.id.fee_flag);
				convertView.setTag(holder);
			} else
			{
				// The tag is cast to this layout's holder type, which relies on the column count
				// staying the same for the adapter's lifetime.
				holder = (ContentViewHolder)convertView.getTag();
			}
			// The mask view carries the content index, so onClick can report which item was
			// tapped.
			holder.maskButton.setTag(Integer.valueOf(position));
			holder.maskButton.setOnClickListener(this);
			SectionContent content = contents.get(position);
			// Rows without a horizontal picture hide the picture area, and the image and fee-flag
			// steps below are then skipped.
			if(content.getHorizontalPic() == null)
				holder.iconLayout.setVisibility(View.GONE);
			else
				holder.iconLayout.setVisibility(View.VISIBLE);
			 holder.title.setText(content.getName());
			 holder.subtitle.setText(content.getDescription());
			 String dateText = AppUtils.dateFormat.format(content.getCreateTime());
			 holder.dateText.setText(dateText);
			holder.typeIcon.setImageResource(AppUtils.getTypeIcon(content.getContentType()));
			
			if(holder.iconLayout.getVisibility() == View.VISIBLE)
			{				
			    if(maskVisible)
			    	imageLoader.setLoadMode(3);
			    else
			    	imageLoader.setLoadMode(2);
			    // The URL gets size arguments 120 and 40 added before loading. The view tag stores
			    // that same extended URL so TagImageCallback can match it.
			    String horizontalPicUrl = 
			    		AppUtils.addImageSize(content.getHorizontalPic(), 120, 40);
			    ImageView imageView = holder.icon;
			    imageView.setTag(horizontalPicUrl);
			    // The placeholder is shown first, so a recycled row doesn't keep the previous
			    // item's picture while the new one loads.
			    imageView.setImageResource(R.drawable.img_broken);
			    imageLoader.load(horizontalPicUrl, new TagImageCallback(this, imageView));
			    
			    // Fee badge: gone for Free sections. For Default sections it is INVISIBLE when the
			    // item's flag is 1 and gone otherwise. Any other setting, including null, makes it
			    // INVISIBLE.
			    if(FeeFlag.Free == feeFlag)
			    {
			    	holder.feeFlag.setVisibility(View.GONE);
			    }
			    else if(FeeFlag.Default == feeFlag)
			    {
			    	holder.feeFlag.setVisibility(content.getFeeFlag() == 1 ? View.INVISIBLE : View.GONE);
			    } else
			    {
			    	holder.feeFlag.setVisibility(View.INVISIBLE);
			    }
			}
			break;

		// Text-only layout with no picture and no fee badge; position maps one to one onto
		// contents.
		case 4: // '\004'
            TextViewHolder holder4;
			if(convertView == null)
			{
			    convertView = inflater.inflate(R.layout.item_section_content_text, parent, false);
				holder4 = new TextViewHolder(this);
				holder4.title = (TextView)convertView.findViewById(R.id.tv_text1);
				holder4.subtitle = (TextView)convertView.findViewById(R.id.tv_text2);
				holder4.dateText = (TextView)convertView.findViewById(R.id.tv_text3);
				holder4.maskButton = convertView.findViewById(R.id.btn_mask);
				holder4.typeIcon = (ImageView)convertView.findViewById(R.id.iv_type);
				convertView.setTag(holder4);
			} else
			{
				holder4 = (TextViewHolder)convertView.getTag();
			}
			holder4.maskButton.setTag(Integer.valueOf(position));
			holder4.maskButton.setOnClickListener(this);
			SectionContent content4 = contents.get(position);
			 holder4.title.setText(content4.getName());	
			 holder4.subtitle.setText(content4.getDescription());
			 String dateText4 = AppUtils.dateFormat.format(content4.getCreateTime());
			 holder4.dateText.setText(dateText4);
			holder4.typeIcon.setImageResource(AppUtils.getTypeIcon(content4.getContentType()));
			break;

		case 2: // '\002'
			TwoColumnViewHolder holder1;
			if(convertView == null)
			{
			    convertView = inflater.inflate(R.layout.item_section_content_two, parent, false);
				holder1 = new TwoColumnViewHolder(this);
				holder1.title1 = (TextView)convertView.findViewById(R.id.tv1);
				holder1.title2 = (TextView)convertView.findViewById(R.id.tv2);
				holder1.image1 = (ImageView)convertView.findViewById(R.id.iv_icon1);
				holder1.image2 = (ImageView)convertView.findViewById(R.id.iv_icon2);
				holder1.layout1 = convertView.findViewById(R.id.ly1);
				holder1.layout2 = convertView.findViewById(R.id.ly2);
				holder1.mask1 = convertView.findViewById(R.id.btn_mask1);
				holder1.mask2 = convertView.findViewById(R.id.btn_mask2);
				holder1.feeFlag1 = convertView.findViewById(R.id.fee_flag1);
				holder1.feeFlag2 = convertView.findViewById(R.id.fee_flag2);
				convertView.setTag(holder1);
			} else
			{
				holder1 = (TwoColumnViewHolder)convertView.getTag();
			}	

            // Row p covers items 2p and 2p+1, so row 3 holds items 6 and 7, and the masks carry
            // those flat indices. The second mask is tagged even when its index is past the end.
            holder1.mask1.setTag(Integer.valueOf(position * columns));
            holder1.mask1.setOnClickListener(this);
			holder1.mask2.setTag(Integer.valueOf(position * columns + 1));
            holder1.mask2.setOnClickListener(this);
            SectionContent content1 = contents.get(position * columns);
			holder1.title1.setText(content1.getName());
			if(maskVisible)
				imageLoader.setLoadMode(3);
			else
				imageLoader.setLoadMode(2);
			String horizontalPic1 = content1.getHorizontalPic();
			ImageView image1 = holder1.image1;
			image1.setImageResource(R.drawable.img_broken);
			image1.setTag(horizontalPic1);
			imageLoader.load(horizontalPic1, new SectionImageCallback(this, image1));
			content1.getFeeFlag();
			// The fee badge is always hidden in the grid layouts.
			holder1.feeFlag1.setVisibility(View.GONE);
			
			// The last row may be short. With 5 items, row 2 holds only index 4, so the second
			// cell is made INVISIBLE, which keeps its space in the row.
			if(position * columns + 1 < contents.size())
			{
			    holder1.layout2.setVisibility(View.VISIBLE);
				SectionContent content2 = contents.get(position * columns + 1);
				holder1.title2.setText(content2.getName());

				if(maskVisible)
					imageLoader.setLoadMode(3);
				else
					imageLoader.setLoadMode(2);
				String horizontalPic2 = content2.getHorizontalPic();
				ImageView image2 = holder1.image2;
				image2.setImageResource(R.drawable.img_broken);
				image2.setTag(horizontalPic2);
				imageLoader.load(horizontalPic2, new ContentImageCallback(this, image2));
				content2.getFeeFlag();
				holder1.feeFlag2.setVisibility(View.GONE);
			} else
			{
			    holder1.layout2.setVisibility(View.INVISIBLE);
			}
			break;
			
		case 3: // '\003'
			ThreeColumnViewHolder holder2;
			if(convertView == null)
			{
			    convertView = inflater.inflate(R.layout.item_section_content_three, parent, false);
				holder2 = new ThreeColumnViewHolder(this);
				holder2.title1 = (TextView)convertView.findViewById(R.id.tv1);
				holder2.title2 = (TextView)convertView.findViewById(R.id.tv2);
				holder2.title3 = (TextView)convertView.findViewById(R.id.tv3);
				holder2.image1 = (ImageView)convertView.findViewById(R.id.iv_icon1);
				holder2.image2 = (ImageView)convertView.findViewById(R.id.iv_icon2);
				holder2.image3 = (ImageView)convertView.findViewById(R.id.iv_icon3);
				holder2.layout1 = convertView.findViewById(R.id.ly1);
				holder2.layout2 = convertView.findViewById(R.id.ly2);
				holder2.layout3 = convertView.findViewById(R.id.ly3);
				holder2.mask1 = convertView.findViewById(R.id.btn_mask1);
				holder2.mask2 = convertView.findViewById(R.id.btn_mask2);
				holder2.mask3 = convertView.findViewById(R.id.btn_mask3);
				holder2.feeFlag1 = convertView.findViewById(R.id.fee_flag1);
				holder2.feeFlag2 = convertView.findViewById(R.id.fee_flag2);
				holder2.feeFlag3 = convertView.findViewById(R.id.fee_flag3);
				convertView.setTag(holder2);
			} else
			{
				holder2 = (ThreeColumnViewHolder)convertView.getTag();
			}			
		    // Row p covers items 3p, 3p+1 and 3p+2, so row 1 holds items 3, 4 and 5.
		    holder2.mask1.setTag(Integer.valueOf(position * columns));
            holder2.mask1.setOnClickListener(this);
			holder2.mask2.setTag(Integer.valueOf(position * columns + 1));
            holder2.mask2.setOnClickListener(this);
			holder2.mask3.setTag(Integer.valueOf(position * columns + 2));
            holder2.mask3.setOnClickListener(this);
            SectionContent content3 = contents.get(position * columns);
			holder2.title1.setText(content3.getName());
			// The three-column grid prefers the vertical picture and falls back to the horizontal
			// one when the vertical is null or empty.
			String verticalPic1 = content3.getVerticalPic();
			if(StringUtils.isEmpty(verticalPic1))
				verticalPic1 = content3.getHorizontalPic();
			if(maskVisible)
				imageLoader.setLoadMode(3);
			else
				imageLoader.setLoadMode(2);
			ImageView image = holder2.image1;
			image.setImageResource(R.drawable.img_broken);
			image.setTag(verticalPic1);
			imageLoader.load(verticalPic1, new VerticalImageCallback(this, image));
			content3.getFeeFlag();
			holder2.feeFlag1.setVisibility(View.GONE);
			
			if(position * columns + 1 < contents.size())
			{
			    holder2.layout2.setVisibility(View.VISIBLE);
				content3 = contents.get(position * columns + 1);
				holder2.title2.setText(content3.getName());
				String verticalPic2 = content3.getVerticalPic();
				if(StringUtils.isEmpty(verticalPic2))
					verticalPic2 = content3.getHorizontalPic();
				if(maskVisible)
					imageLoader.setLoadMode(3);
				else
					imageLoader.setLoadMode(2);
				image = holder2.image2;
				image.setImageResource(R.drawable.img_broken);
				image.setTag(verticalPic2);
				imageLoader.load(verticalPic2, new Vertical2ImageCallback(this, image));
				content3.getFeeFlag();
				holder2.feeFlag2.setVisibility(View.GONE);
			} else
			{
			    holder2.layout2.setVisibility(View.INVISIBLE);
			}
			// With 7 items, row 2 holds only index 6, so both the second and the third cell are
			// made invisible.
			if(position * columns + 2 < contents.size())
			{
			    holder2.layout3.setVisibility(View.VISIBLE);
				content3 = contents.get(position * columns + 2);
				holder2.title3.setText(content3.getName());
				String verticalPic3 = content3.getVerticalPic();
				if(StringUtils.isEmpty(verticalPic3))
					verticalPic3 = content3.getHorizontalPic();
				holder2.image3.setTag(verticalPic3);
				if(maskVisible)
					imageLoader.setLoadMode(3);
				else
					imageLoader.setLoadMode(2);
				image = holder2.image3;
				image.setImageResource(R.drawable.img_broken);
				imageLoader.load(verticalPic3, new Vertical3ImageCallback(this, image));
				content3.getFeeFlag();
				holder2.feeFlag3.setVisibility(View.GONE);
			} else
			{
			    holder2.layout3.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
		// Only the first row shows the top divider view.
		topDriver = convertView.findViewById(R.id.top_driver);
		if(topDriver != null && position == 0)
		    topDriver.setVisibility(View.VISIBLE);
		else
		    topDriver.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public final void onClick(View view)
	{
		// The tag is the flat content index set in getView, so the listener receives an index into
		// contents, not a row position.
		if(clickListener != null)
		    clickListener.onContentClick(((Integer)view.getTag()).intValue());
	}


}
