/*
 * Shows a dialog as wide as the screen and a third of its height, holding a bar chart built from
 * an AskBean: one bar per label in the bean's content array, its height taken from the matching
 * people count, with the bean's title as the data set label. The constructors only set up the
 * window and store the bean. onCreate inflates the layout and builds the chart from mBean, so the
 * bean has to come through the (Context, AskBean) constructor before the dialog is shown.
 * MyXFormatter turns each whole-number x position back into its label.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.model.bean.AskBean;

import java.util.ArrayList;
import java.util.List;

public class BarChartDialog extends Dialog{

    private  Context mContext;
    private AskBean mBean;


    public BarChartDialog(@NonNull Context context) {
        // Theme 0 makes Dialog use its default theme; mContext is set only on this path, not by
        // the themed constructor.
        this(context,0);
        mContext = context;
    }

    public BarChartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setDialogTheme();
    }

    /**
     * The only constructor that sets mBean, which onCreate reads without a null check.
     */
    public BarChartDialog(Context context, AskBean bean) {
        this(context);
        mBean = bean;

    }

    /**
     * 设置主题，去除title栏
     */
    private void setDialogTheme() {
        // Runs from the constructor, before onCreate calls setContentView, which
        // requestWindowFeature must precede.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //点击dialog外部区域，可关闭dialog
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //设置dialog中body占屏比
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = displayMetrics.widthPixels;
        // Integer arithmetic: a 1920 px tall screen gives 640, and 1000 px gives 333.
        params.height = displayMetrics.heightPixels * 1/3;
        dialogWindow.setAttributes(params);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_barchart);


        BarChart bar_chart = findViewById(R.id.bar_chart);
        YAxis leftAxis = bar_chart.getAxisLeft();
        YAxis rightAxis = bar_chart.getAxisRight();
        XAxis xAxis = bar_chart.getXAxis();
        //设置柱状图X轴位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        // Both y axes start at zero and step by whole numbers, matching counts of people.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);//取最小单位是1
        rightAxis.setAxisMinimum(0f);
        rightAxis.setGranularity(1f);

        // content supplies the x labels and peopleNums the bar heights; both are copied into new
        // lists before use.
        String[] content = mBean.getContent();
        List<Integer> peopleNums = mBean.getmPeopleNum();

        //设置指示说明的文字
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < content.length; i++) {
            strings.add(content[i]);
        }

        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < peopleNums.size(); i++) {
            integers.add(peopleNums.get(i));
        }

        bar_chart.getDescription().setEnabled(false);//无描述
        bar_chart.setMaxVisibleValueCount(60);//最多显示条目数
        bar_chart.setPinchZoom(false);//禁止X,Y方向同时缩放

        bar_chart.setDrawBarShadow(false);//条目背景不显示阴影
        bar_chart.setHighlightFullBarEnabled(false);//不高亮整个条目
        bar_chart.setDrawGridBackground(false);//不显示网格背景

        xAxis.setValueFormatter(new MyXFormatter(strings));//自定义X轴标签内容
        bar_chart.animateY(2500);

        //初始化数据
        ArrayList<BarEntry> yVals;
        yVals = new ArrayList<>();
        // One entry per label at x = i; peopleNums needs at least as many items as content, or
        // get(i) throws.
        for (int i = 0; i < strings.size(); i++) {
            yVals.add(new BarEntry(i, integers.get(i),2112));
        }
        // If the chart already holds a data set, its values are replaced in place and both data
        // and chart are notified; otherwise a new set is built.
        if (bar_chart.getData()!= null &&
                bar_chart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) bar_chart.getData()
                    .getDataSetByIndex(0);

            barDataSet.setValues(yVals);
            bar_chart.getData().notifyDataChanged();
            bar_chart.notifyDataSetChanged();
        } else {
            //从这部分代码开始,填充数据
            BarDataSet set1;
            set1 = new BarDataSet(yVals, mBean.getTitle());
            set1.setColors(new int[]{Color.rgb(83, 134, 139)});//设置柱状图颜色
            // The loop after this block turns value drawing back on for every set, so values end
            // up drawn above the bars.
            set1.setDrawValues(false);//在柱状图上面不显示具体数据
            set1.setValueTextSize(9f);//设置柱状图上面显示的数字大小
            set1.setFormLineWidth(1f);//图例线宽
            set1.setFormSize(15.f);//图例大小
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            bar_chart.setData(data);
            // setFitBars pads the x range by half a bar on each side so the first and last bars
            // are not cut off.
            bar_chart.setFitBars(true);
        }
        List<IBarDataSet> iDataSets = bar_chart.getData().getDataSets();
        for (IDataSet iDataSet : iDataSets) {
            iDataSet.setDrawValues(true);
        }
        bar_chart.invalidate();

    }


    public class MyXFormatter implements IAxisValueFormatter {

        private static final String TAG = "MyXFormatter";
        private final List<String> list;

        public MyXFormatter(List<String> list){
            this.list=list;
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Compares each index with the axis value, so 2.0 returns the third label, while 1.5
            // or any value past the last index returns the empty label.
            String label="";

            for (int i = 0; i < list.size(); i++) {
                if (i==value){
                    return list.get(i);
                }
            }

            return label;
        }
    }
}
