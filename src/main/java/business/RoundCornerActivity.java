/*
 * Shows six lists of topics, each filled from a fixed four-row data source. Each list is handed to
 * a CornerListView with the same row layout and given its own click listener. Clicking a row opens
 * UpdateOnlineActivity with the row text as "title", a fixed "btnnumber" of 5 and a "groupid" made
 * from the list's base (0, 5, 10, 15, 20 or 25) plus the row position. The data methods return
 * nothing useful; they fill the map_list fields, so each must run before its list's setItem call
 * and before any click on that list.
 */
package business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.calravex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RoundCornerActivity    extends Activity {
       private CornerListView cv;
        private CornerListView mListView = null;
        private CornerListView mListView2 = null;
        private CornerListView mListView3 = null;
        private CornerListView mListView4 = null;
        private CornerListView mListView5 = null;
        private CornerListView mListView6 = null;
        /**
         * Each map_list is filled by the matching getDataSource method and read twice: by setItem
         * to show the rows, and by the matching listener to look up the clicked row's title by
         * position. Both must use the same list so a position points at the same row.
         */
        ArrayList<HashMap<String, Object>> map_list1 = null;
        ArrayList<HashMap<String, Object>> map_list2 = null;
        ArrayList<HashMap<String, Object>> map_list3 = null;
        ArrayList<HashMap<String, Object>> map_list4 = null;
        ArrayList<HashMap<String, Object>> map_list5 = null;
        ArrayList<HashMap<String, Object>> map_list6 = null;
        SimpleAdapter adapter1 = null;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jibing);
        // The data source is built first; otherwise map_list1 would still be null when setItem
        // receives it.
        getDataSource1();
        mListView = (CornerListView)findViewById(R.id.list1);
        // All six lists use the same row layout and differ only in their data list and listener.
        mListView.setItem(RoundCornerActivity.this, R.layout.simple_list_item_2, map_list1);
        // A separate listener class per list lets each one read its own map_list and add its own
        // group id base.
        mListView.setOnItemClickListener(new OnItemListSelectedListener1());

            getDataSource2();
             mListView2 = (CornerListView)findViewById(R.id.list2);
            mListView2.setItem(RoundCornerActivity.this, R.layout.simple_list_item_2, map_list2);
            mListView2.setOnItemClickListener(new OnItemListSelectedListener2());

            getDataSource3();
            mListView3 = (CornerListView)findViewById(R.id.list3);
            mListView3.setItem(RoundCornerActivity.this, R.layout.simple_list_item_2, map_list3);
            mListView3.setOnItemClickListener(new OnItemListSelectedListener3());

            getDataSource4();
            mListView4 = (CornerListView)findViewById(R.id.list4);
            mListView4.setItem(RoundCornerActivity.this, R.layout.simple_list_item_2, map_list4);
            mListView4.setOnItemClickListener(new OnItemListSelectedListener4());

            getDataSource5();
            mListView5 = (CornerListView)findViewById(R.id.list5);
            mListView5.setItem(RoundCornerActivity.this, R.layout.simple_list_item_2, map_list5);
            mListView5.setOnItemClickListener(new OnItemListSelectedListener5());

        getDataSource6();
        mListView6 = (CornerListView)findViewById(R.id.list6);
        mListView6.setItem(RoundCornerActivity.this, R.layout.simple_list_item_2, map_list6);
        mListView6.setOnItemClickListener(new  OnItemListSelectedListener6());
    }
    /**
     * Builds four maps in display order and stores them in map_list1, replacing any earlier list.
     * It always returns null; onCreate ignores the result and uses the field instead.
     */
    public  ArrayList<HashMap<String, String>> getDataSource1 (){
        map_list1 =new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object>  map=new HashMap<String, Object>();
        // "item" is the row text that the listener reads back as the title. "img" and "icon" hold
        // the same two drawables in every row of all six lists.
        map.put("item", "常见类型");
        map.put("img", R.drawable.arrow_11);
        map.put("icon", R.drawable.ico_06);
        map_list1.add(map);
        HashMap<String, Object>  map1=new HashMap<String, Object>();
        map1.put("item", "发病原因");
        map1.put("img", R.drawable.arrow_11);
        map1.put("icon", R.drawable.ico_06);
        map_list1.add(map1);
        HashMap<String, Object>  map2=new HashMap<String, Object>();
        map2.put("item", "尖锐湿疣");
        map2.put("img", R.drawable.arrow_11);
        map2.put("icon", R.drawable.ico_06);
        map_list1.add(map2);
        HashMap<String, Object>  map3=new HashMap<String, Object>();
        map3.put("item", "生殖器疱疹");
        map3.put("img", R.drawable.arrow_11);
        map3.put("icon", R.drawable.ico_06);
        map_list1.add(map3);
        return (null);

    }

    /**
     * Second list. Its four rows lead to group ids 5 to 8 through OnItemListSelectedListener2.
     */
    public  ArrayList<HashMap<String, Object>> getDataSource2 (){
        map_list2 =new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object>  map=new HashMap<String, Object>();
        map.put("item", "湿疣检测");
        map.put("img", R.drawable.arrow_11);
        map.put("icon", R.drawable.ico_06);
        map_list2.add(map);
        HashMap<String, Object>  map1=new HashMap<String, Object>();
        map1.put("item", "疱疹检测");
        map1.put("img", R.drawable.arrow_11);
        map1.put("icon", R.drawable.ico_06);
        map_list2.add(map1);
        HashMap<String, Object>  map2=new HashMap<String, Object>();
        map2.put("item", "检查诊断");
        map2.put("img", R.drawable.arrow_11);
        map2.put("icon", R.drawable.ico_06);
        map_list2.add(map2);
        HashMap<String, Object>  map3=new HashMap<String, Object>();
        map3.put("item", "检测技术");
        map3.put("img", R.drawable.arrow_11);
        map3.put("icon", R.drawable.ico_06);
        map_list2.add(map3);
        return (null);

    }
    /**
     * Several texts in this list end with spaces, and those spaces go unchanged into the title
     * extra when the row is clicked.
     */
    public  ArrayList<HashMap<String, Object>> getDataSource3 (){
        map_list3 =new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object>  map=new HashMap<String, Object>();
        map.put("item", "湿疣治疗 ");
        map.put("img", R.drawable.arrow_11);
        map.put("icon", R.drawable.ico_06);
        map_list3.add(map);
        HashMap<String, Object>  map1=new HashMap<String, Object>();
        map1.put("item", "疱疹治疗  ");
        map1.put("img", R.drawable.arrow_11);
        map1.put("icon", R.drawable.ico_06);
        map_list3.add(map1);
        HashMap<String, Object>  map2=new HashMap<String, Object>();
        map2.put("item", "心理调治 ");
        map2.put("img", R.drawable.arrow_11);
        map2.put("icon", R.drawable.ico_06);
        map_list3.add(map2);
        HashMap<String, Object>  map3=new HashMap<String, Object>();
        map3.put("item", "药物治疗  ");
        map3.put("img", R.drawable.arrow_11);
        map3.put("icon", R.drawable.ico_06);
        map_list3.add(map3);
        return (null);

    }
    /**
     * Fourth list. Its rows lead to group ids 15 to 18.
     */
    public  ArrayList<HashMap<String, Object>> getDataSource4 (){
        map_list4 =new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object>  map=new HashMap<String, Object>();
        map.put("item", "护理常识 ");
        map.put("img", R.drawable.arrow_11);
        map.put("icon", R.drawable.ico_06);
        map_list4.add(map);
        HashMap<String, Object>  map1=new HashMap<String, Object>();
        map1.put("item", "注意要点");
        map1.put("img", R.drawable.arrow_11);
        map1.put("icon", R.drawable.ico_06);
        map_list4.add(map1);
        HashMap<String, Object>  map2=new HashMap<String, Object>();
        map2.put("item", "疾病预防");
        map2.put("img", R.drawable.arrow_11);
        map2.put("icon", R.drawable.ico_06);
        map_list4.add(map2);
        HashMap<String, Object>  map3=new HashMap<String, Object>();
        map3.put("item", "防止复发");
        map3.put("img", R.drawable.arrow_11);
        map3.put("icon", R.drawable.ico_06);
        map_list4.add(map3);
        return (null);

    }
    /**
     * Fifth list, same shape as the others. Its rows lead to group ids 20 to 23.
     */
    public  ArrayList<HashMap<String, String>> getDataSource5 (){
        map_list5 =new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object>  map=new HashMap<String, Object>();
        map.put("item", "饮食注意 ");
        map.put("img", R.drawable.arrow_11);
        map.put("icon", R.drawable.ico_06);
        map_list5.add(map);
        HashMap<String, Object>  map1=new HashMap<String, Object>();
        map1.put("item", "治疗误区");
        map1.put("img", R.drawable.arrow_11);
        map1.put("icon", R.drawable.ico_06);
        map_list5.add(map1);
        HashMap<String, Object>  map2=new HashMap<String, Object>();
        map2.put("item", "日常保健  ");
        map2.put("img", R.drawable.arrow_11);
        map2.put("icon", R.drawable.ico_06);
        map_list5.add(map2);
        HashMap<String, Object>  map3=new HashMap<String, Object>();
        map3.put("item", "检查检测");
        map3.put("img", R.drawable.arrow_11);
        map3.put("icon", R.drawable.ico_06);
        map_list5.add(map3);
        return (null);

    }
    /**
     * Sixth list. Its rows lead to group ids 25 to 28, the highest group ids any list here
     * produces.
     */
    public  ArrayList<HashMap<String, String>> getDataSource6 (){
        map_list6 =new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object>  map=new HashMap<String, Object>();
        map.put("item", "疾病原因");
        map.put("img", R.drawable.arrow_11);
        map.put("icon", R.drawable.ico_06);
        map_list6.add(map);
        HashMap<String, Object>  map1=new HashMap<String, Object>();
        map1.put("item", "病理检测");
        map1.put("img", R.drawable.arrow_11);
        map1.put("icon", R.drawable.ico_06);
        map_list6.add(map1);
        HashMap<String, Object>  map2=new HashMap<String, Object>();
        map2.put("item", "如何治疗");
        map2.put("img", R.drawable.arrow_11);
        map2.put("icon", R.drawable.ico_06);
        map_list6.add(map2);
        HashMap<String, Object>  map3=new HashMap<String, Object>();
        map3.put("item", "康复护理");
        map3.put("img", R.drawable.arrow_11);
        map3.put("icon", R.drawable.ico_06);
        map_list6.add(map3);
        return (null);

    }
    /**
     * First list's listener. Position 0 to 3 goes unchanged into groupid, so its ids are 0 to 3.
     */
    class OnItemListSelectedListener1 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
        it.setClass(RoundCornerActivity.this, UpdateOnlineActivity.class);


        // The cast holds because every "item" value is put as a String in the data methods.
        it.putExtra("title",(String) map_list1.get(position).get("item"));
        // Every one of the six listeners sends 5 here, whichever list was clicked.
        it.putExtra("btnnumber",5);
        it.putExtra("groupid",position);
     startActivity(it);
        }   
    }
    class OnItemListSelectedListener2 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            it.setClass(RoundCornerActivity.this, UpdateOnlineActivity.class);


            it.putExtra("title",(String) map_list2.get(position).get("item"));

            it.putExtra("btnnumber",5);

            // Base 5: the third row (position 2) gives groupid 7. Lists are 4 rows long and bases
            // step by 5, so the ranges 0-3, 5-8, 10-13, 15-18, 20-23 and 25-28 never overlap. A
            // sixth row (position 5) in a list would give the same id as the first row of the next
            // list.
            it.putExtra("groupid",position+5);
        startActivity(it);
        }   
    }
    class OnItemListSelectedListener3 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            it.setClass(RoundCornerActivity.this, UpdateOnlineActivity.class);
            it.putExtra("title",(String) map_list3.get(position).get("item"));
            it.putExtra("btnnumber",5);
            // Base 10: the first row of the third list gives groupid 10.
            it.putExtra("groupid",position+10);
        startActivity(it);
        }   
    }


        class OnItemListSelectedListener4 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            it.setClass(RoundCornerActivity.this, UpdateOnlineActivity.class);
            it.putExtra("title",(String) map_list4.get(position).get("item"));
            it.putExtra("btnnumber",5);
            // Base 15 for the fourth list.
            it.putExtra("groupid",position+15);
        startActivity(it);
        }
    }



    class OnItemListSelectedListener5 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            it.setClass(RoundCornerActivity.this, UpdateOnlineActivity.class);
            it.putExtra("title",(String) map_list5.get(position).get("item"));
            it.putExtra("btnnumber",5);
            // Base 20 for the fifth list.
            it.putExtra("groupid",position+20);
        startActivity(it);
        }
    }

    class OnItemListSelectedListener6 implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            it.setClass(RoundCornerActivity.this, UpdateOnlineActivity.class);

            it.putExtra("title",(String) map_list6.get(position).get("item"));

            it.putExtra("btnnumber",5);
            // Base 25 for the sixth list; its last row (position 3) gives 28.
            it.putExtra("groupid",position+25);
            startActivity(it);
        }
    }

}
