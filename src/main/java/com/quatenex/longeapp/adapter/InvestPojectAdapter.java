/*
 * Binds each ZbzxmData.Records in a list to one row of the listview_my_invest layout, and a
 * caller-chosen type decides which three column titles and values a row shows. getView inflates a
 * row once, caches its child views in a ViewHolder stored as the view's tag, and reads that holder
 * back when the row is recycled. Every call then rewrites titles, values, colours and visibilities
 * for the current type, and finally the project name. The type is one shared setting for all rows,
 * so changing it through setType affects every row drawn afterwards.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.ZbzxmData;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToolUtil;

import java.util.List;

public class InvestPojectAdapter extends BaseAdapter{
	/**
	 * Selects the branch in getView. Values 0 through 9 have a case. Any other value runs none, so
	 * only the project name is written and the other views keep whatever the inflated or recycled
	 * row already held. The field is public, so it can be assigned directly as well as through
	 * setType.
	 */
	public int type=0;
	
	private LayoutInflater mLayoutInflater;
	private Context context;
	/**
	 * Holds the caller's own list reference with no copy, so changes to that list appear once the
	 * adapter is refreshed. It must not be null, since getCount calls size() on it directly.
	 */
	private List<ZbzxmData.Records> data;
	public InvestPojectAdapter(Context context,List<ZbzxmData.Records> projectDataList) {
		this.context = context;
		this.data=projectDataList;
		mLayoutInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}
	/**
	 * Only stores the value. Rows already on screen keep their old layout until the list is
	 * redrawn, for example after notifyDataSetChanged.
	 */
	public void setType(int type) {
		this.type=type;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null ) {// 如果缓存convertView为空，则需要创建View
			viewHolder = new ViewHolder();
			// Inflating with a null parent means the XML root's layout params are not resolved
			// against the list. The holder lookups below run only on this first inflation of a
			// row.
			convertView = mLayoutInflater.inflate(R.layout.listview_my_invest, null);
			viewHolder.pojectName=(TextView) convertView.findViewById(R.id.title);
			viewHolder.investMoney=(TextView) convertView.findViewById(R.id.textview_name);
			viewHolder.yearMoney=(TextView) convertView.findViewById(R.id.textview_name2);
			viewHolder.pojectDate=(TextView) convertView.findViewById(R.id.textview_name3);
			viewHolder.yearMoneyData=(TextView) convertView.findViewById(R.id.textview_money);
			viewHolder.pojectDateData=(TextView) convertView.findViewById(R.id.textview_lv);
			viewHolder.pojectStatusData=(TextView) convertView.findViewById(R.id.textview_sy);
			viewHolder.pojectStatus=(TextView) convertView.findViewById(R.id.status);
			viewHolder.statusName=(TextView) convertView.findViewById(R.id.status_name);
			//回款图片
			viewHolder.hkbg=(ImageView) convertView.findViewById(R.id.hkbg);
			//转
			viewHolder.zhuan_bg=(ImageView) convertView.findViewById(R.id.zhuan_bg);
			// The holder travels with the view as its tag, which is how the else branch recovers
			// it for a recycled row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();// 复用该视图对象
		}
		 
		// The record is read by position. This relies on position being below data.size(), which
		// holds as long as the list is not changed without a refresh.
		ZbzxmData.Records item=data.get(position);
		
		// A recycled row still carries the previous record's text and visibility, so each case
		// writes the three titles, the three values and the transfer badge. A zero or null value
		// prints a bare 0 without the 元 unit.
		switch(type){
		  //投资金额,年化利率,项目期限
		  case 0:
			   viewHolder.investMoney.setText("投资金额");
			   viewHolder.yearMoney.setText("年化利率");
			   viewHolder.pojectDate.setText("项目期限");
			   // investWay 2 shows the zhuan_bg badge and any other value hides it. Every case
			   // repeats this, so a reused row never keeps a badge that belonged to another
			   // record.
			   if(item.getInvestWay()==2){
				   viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			   }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			   }
			   // A non-zero amount is joined to 元 by string concatenation, so it appears in
			   // whatever form the getter's numeric type prints. Zero gives just 0.
			   if(item.getInvestAmount()!=0){
				   viewHolder.yearMoneyData.setText(item.getInvestAmount()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getYearsRate()!=0){
				   // The rate is multiplied by 100 before % is appended. A stored fraction of 0.1
				   // therefore shows as 10, in the default printed form of the numeric type,
				   // followed by %.
				   viewHolder.pojectDateData.setText(item.getYearsRate()*100 +"%");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getPeriodTypeName()!=null){
				   viewHolder.pojectStatusData.setText(item.getPeriodTypeName());
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   if(item.getBusinestatus()!=null){
				   viewHolder.pojectStatus.setText(item.getBusinestatus());
			   }else{
				   viewHolder.pojectStatus.setText("0");
			   }
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.orange));
			   viewHolder.pojectStatusData.setTextColor(context.getResources().getColor(R.color.orange));
			   viewHolder.pojectStatus.setTextColor(context.getResources().getColor(R.color.blue));
			   // Cases 1, 2 and 7 hide pojectStatus, so every case that uses it sets it visible
			   // again for rows recycled from those layouts.
			   viewHolder.pojectStatus.setVisibility(View.VISIBLE);
			 break;
		  /**
		   * 投资金额,已收本息,待收本息
		   */
		  case 1: 
			  
			  viewHolder.investMoney.setText("投资金额");
			  viewHolder.yearMoney.setText("已收本息");
			  viewHolder.pojectDate.setText("待收本息");
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			   }
			  if(item.getInvestAmount()!=0){
				   viewHolder.yearMoneyData.setText(item.getInvestAmount()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   // Cases 1 and 2 both put the received total in the second column and differ only in
			   // the third: the pending total here, received interest in case 2.
			   if(item.getRepossessedTotal()!=0){
				   viewHolder.pojectDateData.setText(item.getRepossessedTotal()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getRepossessTotal()!=0){
				   viewHolder.pojectStatusData.setText(item.getRepossessTotal()+"元");
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   viewHolder.pojectStatus.setVisibility(View.GONE);
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectStatusData.setTextColor(context.getResources().getColor(R.color.blue));
			   
			 break;
		   /**
		    * 投资金额,已收本息,已获收益
		    */
		  case 2: 
			  viewHolder.investMoney.setText("投资金额");
			  viewHolder.yearMoney.setText("已收本息");
			  viewHolder.pojectDate.setText("已获收益");
			  
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			  if(item.getInvestAmount()!=0){
				   viewHolder.yearMoneyData.setText(item.getInvestAmount()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getRepossessedTotal()!=0){
				   viewHolder.pojectDateData.setText(item.getRepossessedTotal()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getRepossessedInterest()!=0){
				   viewHolder.pojectStatusData.setText(item.getRepossessedInterest()+"元");
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			  
			   viewHolder.pojectStatus.setVisibility(View.GONE);
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectStatusData.setTextColor(context.getResources().getColor(R.color.blue));
			 break;
		    /**
		     * 投资金额,当期应收,应收日期
		     */
		  case 3: 
			  viewHolder.investMoney.setText("投资金额");
			  viewHolder.yearMoney.setText("当期应收");
			  viewHolder.pojectDate.setText("应收日期");
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			  if(item.getInvestAmount()!=0){
				   viewHolder.yearMoneyData.setText(item.getInvestAmount()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getReceiveTotal()!=0){
				   viewHolder.pojectDateData.setText(item.getReceiveTotal()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getReceivableDate()!=0){
				   // A non-zero timestamp is formatted by ToolUtil.getTimeFromTimestamp with mode
				   // 0. A zero timestamp is treated as absent and shown as 0.
				   viewHolder.pojectStatusData.setText(ToolUtil.getTimeFromTimestamp(item.getReceivableDate(), 0));
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   if (item.getPeriodStr()!=null) {
				   // The period string gets the 期数: prefix. A null period gives a bare 0 with no
				   // prefix.
				   viewHolder.pojectStatus.setText("期数:"+item.getPeriodStr());
			    }else{
				   viewHolder.pojectStatus.setText("0");
			   }
			   viewHolder.pojectStatus.setVisibility(View.VISIBLE);
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			   
			 break;
		    /**
		     * 投资金额,当期已收,收款日期
		     */
		  case 4: 
			  viewHolder.investMoney.setText("投资金额");
			  viewHolder.yearMoney.setText("当期已收");
			  viewHolder.pojectDate.setText("收款日期");
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			  if(item.getInvestAmount()!=0){
				   viewHolder.yearMoneyData.setText(item.getInvestAmount()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getReceiveTotal()!=0){
				   viewHolder.pojectDateData.setText(item.getReceiveTotal()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getReceivableDate()!=0){
				   viewHolder.pojectStatusData.setText(ToolUtil.getTimeFromTimestamp(item.getReceivableDate(), 0));
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   if (item.getPeriodStr()!=null) {
				   viewHolder.pojectStatus.setText("期数:"+item.getPeriodStr());
			    }else{
				   viewHolder.pojectStatus.setText("0");
			   }
			   viewHolder.pojectStatus.setVisibility(View.VISIBLE);
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			 break;
		    /**
		     * 当前进度,借款金额,年利化率,项目期限
		     */
		  case 5: 
			  viewHolder.investMoney.setText("借款金额");
			  viewHolder.yearMoney.setText("年利化率");
			  viewHolder.pojectDate.setText("项目期限");
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			  // A non-null progress string is shown after the 进度: prefix. The null branch builds
			  // 进度:0 and colours it at once. The colouring after the values below applies to both
			  // branches, so they end with the same look.
			  if(item.getInvestRate()!=null){
				  viewHolder.pojectStatus.setText("进度:"+item.getInvestRate());
			   }else{
				   viewHolder.pojectStatus.setText("进度:0");
				   viewHolder.pojectStatus.setTextColor(context.getResources().getColor(R.color.orange));
				   // changeTextColor receives the plain text, black, and the range 0 to 3. That
				   // range covers the three characters of the 进度: prefix, so the prefix can differ
				   // in colour from the orange figure. The returned value replaces the TextView's
				   // text.
				   viewHolder.pojectStatus.setText(StringUtil.changeTextColor(viewHolder.pojectStatus.getText().toString(),
						   context.getResources().getColor(R.color.black), 0, 3));
				   
			   }
			   if(item.getBorrowAmont()!=0){
				   viewHolder.yearMoneyData.setText(item.getBorrowAmont()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getYearsRate()!=0){
				   viewHolder.pojectDateData.setText(item.getYearsRate()*100 +"%");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if (item.getPeriodStr()!=null) {
				   viewHolder.pojectStatusData.setText(item.getPeriodStr()+"");
			    }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   viewHolder.pojectStatus.setVisibility(View.VISIBLE);
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.orange));
			   viewHolder.pojectStatusData.setTextColor(context.getResources().getColor(R.color.orange));
			   viewHolder.pojectStatus.setTextColor(context.getResources().getColor(R.color.orange));
			   // getText().toString() drops any earlier spans, so this call rebuilds the colouring
			   // from plain text whichever progress branch ran above.
			   viewHolder.pojectStatus.setText(StringUtil.changeTextColor(viewHolder.pojectStatus.getText().toString(), 
					   context.getResources().getColor(R.color.black), 0, 3));
			 break;
		   /**
		    * 当前进度 借款金额,已还本息 待还本息
		    */
		  case 6: 
			  viewHolder.investMoney.setText("借款金额");
			  viewHolder.yearMoney.setText("已还本息");
			  viewHolder.pojectDate.setText("待还本息");
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			  // Here the progress comes from getRepayPeroidStr, and both branches colour the 进度:
			  // prefix right away. The call after the amounts applies the same colouring again to
			  // the same text.
			  if(item.getRepayPeroidStr()!=null){
				  viewHolder.pojectStatus.setText("进度:"+item.getRepayPeroidStr());
				  viewHolder.pojectStatus.setTextColor(context.getResources().getColor(R.color.orange));
				  viewHolder.pojectStatus.setText(StringUtil.changeTextColor(viewHolder.pojectStatus.getText().toString(), 
						   context.getResources().getColor(R.color.black), 0, 3));
			   }else{
				   viewHolder.pojectStatus.setText("进度:0");
				   viewHolder.pojectStatus.setTextColor(context.getResources().getColor(R.color.orange));
				   viewHolder.pojectStatus.setText(StringUtil.changeTextColor(viewHolder.pojectStatus.getText().toString(), 
						   context.getResources().getColor(R.color.black), 0, 3));
			   }
			   if(item.getBorrowAmont()!=0){
				   viewHolder.yearMoneyData.setText(item.getBorrowAmont()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getRestoredTotal()!=0){
				   viewHolder.pojectDateData.setText(item.getRestoredTotal()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getRestoreTotal()!=0){
				   viewHolder.pojectStatusData.setText(item.getRestoreTotal()+"元");
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			  
			   viewHolder.pojectStatus.setVisibility(View.VISIBLE);
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectStatusData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectStatus.setText(StringUtil.changeTextColor(viewHolder.pojectStatus.getText().toString(), 
					   context.getResources().getColor(R.color.black), 0, 3));
			 break;
		   /**
		    * 借款金额,已还本金,已还利息
		    */
		  case 7: 
			  viewHolder.investMoney.setText("借款金额");
			  viewHolder.yearMoney.setText("已还本金");
			  viewHolder.pojectDate.setText("已还利息");
			  // This layout has no status line, so it is hidden before the values are filled.
			  viewHolder.pojectStatus.setVisibility(View.GONE);
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			   
			   if(item.getBorrowAmont()!=0){
				   viewHolder.yearMoneyData.setText(item.getBorrowAmont()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getRestoredPrincipal()!=0){
				   viewHolder.pojectDateData.setText(item.getRestoredPrincipal()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getRestoredInterest()!=0){
				   viewHolder.pojectStatusData.setText(item.getRestoredInterest()+"元");
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectStatusData.setTextColor(context.getResources().getColor(R.color.blue));
			   break;
		 	   /**
			    * 借款金额,当期应还,还款日期
			    */
		  case 8: 
			  viewHolder.investMoney.setText("借款金额");
			  viewHolder.yearMoney.setText("当期应还");
			  viewHolder.pojectDate.setText("还款日期");
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			  if(item.getBorrowAmont()!=0){
				   viewHolder.yearMoneyData.setText(item.getBorrowAmont()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getRepayAmount()!=0){
				   viewHolder.pojectDateData.setText(item.getRepayAmount()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getRepayDate()!=0){
				   viewHolder.pojectStatusData.setText(ToolUtil.getTimeFromTimestamp(item.getRepayDate(), 0));
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   if (item.getPeriodStr()!=null) {
				   viewHolder.pojectStatus.setText("期数:"+item.getPeriodStr());
			    }else{
				   viewHolder.pojectStatus.setText("0");
			   }
			   // statusCd 2 shows the hkbg image in place of the status name. Otherwise the image
			   // is hidden and statusName appears only when the record has a name, so a reused row
			   // never shows another record's status.
			   if(item.getStatusCd()==2) {
				   viewHolder.hkbg.setVisibility(View.VISIBLE);
				   viewHolder.statusName.setVisibility(View.GONE);
			   }else {
				   viewHolder.hkbg.setVisibility(View.GONE);
				   if(item.getStatusName()!=null) {
					   viewHolder.statusName.setVisibility(View.VISIBLE);
					   viewHolder.statusName.setText(item.getStatusName());
				   }else {
					   viewHolder.statusName.setVisibility(View.GONE);
				   }
			   }
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectStatus.setVisibility(View.VISIBLE);
			 break;
		   /**
		    * 借款金额,当期已还,还款日期
		    */
		  case 9: 
			  viewHolder.investMoney.setText("借款金额");
			  viewHolder.yearMoney.setText("当期已还");
			  viewHolder.pojectDate.setText("还款日期");
			  if(item.getInvestWay()==2){
				  viewHolder.zhuan_bg.setVisibility(View.VISIBLE);
			  }else{
				 viewHolder.zhuan_bg.setVisibility(View.GONE);
			  }
			   if(item.getBorrowAmont()!=0){
				   viewHolder.yearMoneyData.setText(item.getBorrowAmont()+"元");
			   }else{
				   viewHolder.yearMoneyData.setText("0");
			   }
			   if(item.getRepayAmount()!=0){
				   viewHolder.pojectDateData.setText(item.getRepayAmount()+"元");
			   }else{
				   viewHolder.pojectDateData.setText("0");
			   }
			   if(item.getRepayDate()!=0){
				   viewHolder.pojectStatusData.setText(ToolUtil.getTimeFromTimestamp(item.getRepayDate(), 0));
			   }else{
				   viewHolder.pojectStatusData.setText("0");
			   }
			   if(item.getPeriodStr()!=null){
				   viewHolder.pojectStatus.setText("期数:"+item.getPeriodStr());
			   }else{
				   viewHolder.pojectStatus.setText("0");
			   }
			   viewHolder.yearMoneyData.setTextColor(context.getResources().getColor(R.color.blue));
			   viewHolder.pojectDateData.setTextColor(context.getResources().getColor(R.color.blue));
			   
			   viewHolder.pojectStatus.setVisibility(View.VISIBLE);
			   // Case 9 hides both hkbg and statusName, which case 8 can leave visible on a view
			   // reused after the type changes.
			   viewHolder.hkbg.setVisibility(View.GONE);
			   viewHolder.statusName.setVisibility(View.GONE);
			   
			 break;
		}

		// The name is written after the switch, so it is set for every type, including values that
		// match no case.
		viewHolder.pojectName.setText(item.getProjectName());
		return convertView;
	}
	/**
	 * Caches a row's child views so that findViewById runs once per inflated row. The field names
	 * do not match their use: yearMoneyData, for example, holds the first column's amount in every
	 * case.
	 */
	class ViewHolder{
		TextView pojectName;//项目名称
		TextView pojectStatus;//项目状态
		ImageView zhuan_bg;//转的背景图
		
		TextView statusName;//标的状态
		
		
		TextView investMoney;//第一列标题
		TextView yearMoney;//第二列标题
		TextView pojectDate;//第三列标题
		
		TextView yearMoneyData;//第一列数据
		TextView pojectDateData;//第二列数据
		TextView pojectStatusData;//第三列数据
		
		ImageView hkbg;//回款图片
	}
	
}
