/*
 * Supplies a fixed two-level table of Chinese province-level regions with their cities or
 * districts, plus a final group of foreign countries. getProvinceGroupData returns 35 top-level
 * names. getcityChildrenData returns 35 child lists in the same order, so the list at index i
 * belongs to the name at index i. getProvinceAndCity calls both and joins them by index into a
 * HashMap keyed by top-level name. Every call rebuilds its lists from literals and stores them in
 * the instance fields, replacing what an earlier call left there, so one call's results never
 * share objects with another's.
 */
package com.garlarix.airlinealliance.airport.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Needs no setup before use: each getter builds its data from literals on demand, so an instance
 * made with the default constructor is ready at once, and the getters can be called in any order.
 */
public class ProvinceData {
	/**
	 * 省份list中的数据
	 */
	private ArrayList<String> provinceGroupData;
	private ArrayList<String> cityGroupData;
	/**
	 * 存放省份对应城市数据（即子列表）的list
	 */
	private ArrayList<ArrayList<String>> provinceChildrenData;
	private ArrayList<ArrayList<String>> cityChildrenData;
	/**
	 * key值是前面的省份，对应的list是其下面的城市
	 */
	private HashMap<String, ArrayList<String>> provinceToCityMap;
	
	/**
	 * Builds a new list of the 35 top-level names on each call and also keeps it in
	 * provinceGroupData. A name's position is its key into getcityChildrenData: "北京" at index 0
	 * pairs with the district list built first there, and "国外" at index 34 pairs with the country
	 * list built last.
	 */
	public ArrayList<String> getProvinceGroupData() {
		// Assigning a new list rather than reusing the old one keeps repeated calls from growing
		// the data; a second call yields 35 entries again, not 70.
		provinceGroupData = new ArrayList<String>();
		// The order from here down is the contract with getcityChildrenData. Inserting, removing
		// or moving a name here needs the same change to the child lists there, or
		// getProvinceAndCity will pair names with the wrong children or run past the end of the
		// child lists.
		provinceGroupData.add("北京");
		provinceGroupData.add("上海");
		provinceGroupData.add("天津");
		provinceGroupData.add("重庆");
		provinceGroupData.add("浙江");
		provinceGroupData.add("广东");
		provinceGroupData.add("江苏");
		provinceGroupData.add("山东");
		provinceGroupData.add("福建");
		provinceGroupData.add("安徽");
		provinceGroupData.add("四川");
		provinceGroupData.add("湖北");
		provinceGroupData.add("河北");
		provinceGroupData.add("云南");
		provinceGroupData.add("黑龙江");
		provinceGroupData.add("吉林");
		provinceGroupData.add("辽宁");
		provinceGroupData.add("海南");
		provinceGroupData.add("湖南");
		provinceGroupData.add("河南");
		provinceGroupData.add("贵州");
		provinceGroupData.add("江西");
		provinceGroupData.add("广西");
		provinceGroupData.add("陕西");
		provinceGroupData.add("山西");
		provinceGroupData.add("青海");
		provinceGroupData.add("宁夏");
		provinceGroupData.add("甘肃");
		provinceGroupData.add("西藏");
		provinceGroupData.add("内蒙古");
		provinceGroupData.add("新疆");
		provinceGroupData.add("台湾");
		provinceGroupData.add("香港");
		provinceGroupData.add("澳门");
		// The last top-level entry groups foreign countries rather than a Chinese region, so code
		// that treats every key as a Chinese province must allow for this one.
		provinceGroupData.add("国外");
		return provinceGroupData;
	}

	/**
	 * Builds 35 child lists, one per top-level name, added in the same order as
	 * getProvinceGroupData, so list i belongs to name i. The result is stored in
	 * provinceChildrenData. Lengths vary from 5 entries at index 26 to 40 at index 3, so no caller
	 * should assume a fixed size per group.
	 */
	public ArrayList<ArrayList<String>> getcityChildrenData() {
		// Starting a new outer list here is what keeps the indexes aligned across calls; appending
		// to a kept list would put a second set of 35 lists after the first, and index i would no
		// longer match name i for a caller that sized by the names.
		provinceChildrenData = new ArrayList<ArrayList<String>>();
		
		//0
		ArrayList<String> childList = new ArrayList<String>();
		// Entries keep the order they are added in and are not sorted. A caller wanting sorted
		// display can sort the returned list directly, since it is built fresh on each call.
		childList.add("朝阳");
		childList.add("海淀");
		childList.add("昌平");
		childList.add("通州");
		childList.add("东城");
		childList.add("崇文");
		childList.add("西城");
		childList.add("房山");
		childList.add("顺义");
		childList.add("怀柔");
		childList.add("大兴");
		childList.add("密云");
		childList.add("平谷");
		childList.add("延庆");
		childList.add("宣武");
		childList.add("石景山");
		childList.add("丰台");
		childList.add("门头沟");
		// Each child list is added right after it is filled. The order of these add calls, not the
		// numbered labels, decides which top-level name a list pairs with.
		provinceChildrenData.add(childList);
		
		//1
		ArrayList<String> childList1 = new ArrayList<String>();
		childList1.add("普陀");
		childList1.add("闸北");
		childList1.add("虹口");
		childList1.add("杨浦");
		childList1.add("卢湾");
		childList1.add("徐汇");
		childList1.add("长宁");
		childList1.add("静安");
		childList1.add("黄浦");
		childList1.add("浦东新");
		childList1.add("嘉定");
		childList1.add("闵行");
		childList1.add("宝山");
		childList1.add("南汇");
		childList1.add("青浦");
		childList1.add("松江");
		childList1.add("奉贤");
		childList1.add("崇明");
		provinceChildrenData.add(childList1);
		//2
		ArrayList<String> childList2 = new ArrayList<String>();
		childList2.add("武清");
		childList2.add("河东");
		childList2.add("和平");
		childList2.add("西青");
		childList2.add("津南");
		childList2.add("大港");
		childList2.add("东丽");
		childList2.add("塘沽");
		childList2.add("汉沽");
		// "河北" here is an entry under index 2 but is also the top-level name at index 12. Names
		// are therefore not unique across levels, so a child entry cannot be fed back into the map
		// from getProvinceAndCity to find its own children.
		childList2.add("河北");
		childList2.add("红桥");
		childList2.add("河西");
		childList2.add("南开");
		childList2.add("蓟县");
		childList2.add("宁河");
		childList2.add("静海");
		childList2.add("宝坻");
		childList2.add("北辰");
		provinceChildrenData.add(childList2);
		//3
		ArrayList<String> childList3 = new ArrayList<String>();
		childList3.add("开县");
		childList3.add("江北");
		childList3.add("沙坪坝");
		childList3.add("九龙坡");
		childList3.add("南岸");
		childList3.add("北碚");
		childList3.add("万盛");
		childList3.add("双桥");
		childList3.add("渝北");
		childList3.add("巴南");
		childList3.add("黔江");
		childList3.add("垫江");
		childList3.add("武隆");
		childList3.add("巫山");
		childList3.add("巫溪");
		childList3.add("云阳");
		childList3.add("奉节");
		childList3.add("忠县");
		childList3.add("梁平");
		childList3.add("璧山");
		childList3.add("荣昌");
		childList3.add("大足");
		childList3.add("铜梁");
		childList3.add("潼南");
		childList3.add("綦江");
		childList3.add("长寿");
		childList3.add("彭水");
		childList3.add("酉阳");
		childList3.add("合川");
		childList3.add("江津");
		childList3.add("南川");
		childList3.add("永川");
		childList3.add("丰都");
		childList3.add("城口");
		childList3.add("大渡口");
		childList3.add("渝中");
		childList3.add("涪陵");
		childList3.add("万州");
		childList3.add("石柱");
		childList3.add("秀山");
		provinceChildrenData.add(childList3);
		//4
		ArrayList<String> childList4 = new ArrayList<String>();
		childList4.add("丽水");
		childList4.add("舟山");
		childList4.add("宁波");
		childList4.add("衢州");
		childList4.add("温州");
		childList4.add("杭州");
		childList4.add("台州");
		childList4.add("嘉兴");
		childList4.add("绍兴");
		childList4.add("金华");
		childList4.add("湖州");
		
		// This list is index 4 and pairs with "浙江". It holds 11 entries, fewer than the three city
		// lists before it, which each hold 18 or more.
		provinceChildrenData.add(childList4);
		//5
		ArrayList<String> childList5 = new ArrayList<String>();
		childList5.add("珠海");
		childList5.add("惠州");
		childList5.add("清远");
		childList5.add("韶关");
		childList5.add("揭阳");
		childList5.add("云浮");
		childList5.add("佛山");
		childList5.add("广州");
		childList5.add("深圳");
		childList5.add("河源");
		childList5.add("汕头");
		childList5.add("汕尾");
		childList5.add("茂名");
		childList5.add("肇庆");
		childList5.add("东莞");
		childList5.add("湛江");
		childList5.add("潮州");
		childList5.add("阳江");
		childList5.add("中山");
		childList5.add("梅州");
		provinceChildrenData.add(childList5);
		//6
		ArrayList<String> childList6 = new ArrayList<String>();
		childList6.add("连云港");
		childList6.add("盐城");
		childList6.add("无锡");
		childList6.add("宿迁");
		childList6.add("扬州");
		childList6.add("镇江");
		childList6.add("南京");
		childList6.add("徐州");
		childList6.add("泰州");
		childList6.add("南通");
		childList6.add("常州");
		childList6.add("淮安");
		childList6.add("苏州");
		provinceChildrenData.add(childList6);
		//7
		ArrayList<String> childList7 = new ArrayList<String>();
		childList7.add("淄博");
		childList7.add("烟台");
		childList7.add("日照");
		childList7.add("荷泽");
		childList7.add("潍坊");
		childList7.add("济南");
		childList7.add("济宁");
		childList7.add("青岛");
		childList7.add("临沂");
		childList7.add("威海");
		childList7.add("莱芜");
		childList7.add("泰安");
		childList7.add("东营");
		childList7.add("聊城");
		childList7.add("枣庄");
		childList7.add("滨州");
		childList7.add("德州");
		provinceChildrenData.add(childList7);
		//8
		ArrayList<String> childList8 = new ArrayList<String>();
		childList8.add("南平");
		childList8.add("厦门");
		childList8.add("福州");
		childList8.add("龙岩");
		childList8.add("宁德");
		childList8.add("宁德");
		childList8.add("莆田");
		childList8.add("漳州");
		childList8.add("泉州");
		childList8.add("三明");
		provinceChildrenData.add(childList8);
		//9
		ArrayList<String> childList9 = new ArrayList<String>();
		childList9.add("淮南");
		childList9.add("黄山");
		childList9.add("蚌埠");
		childList9.add("合肥");
		childList9.add("宿州");
		childList9.add("六安");
		childList9.add("池州");
		childList9.add("芜湖");
		childList9.add("宣城");
		childList9.add("巢湖");
		childList9.add("亳州");
		childList9.add("阜阳");
		childList9.add("铜陵");
		childList9.add("淮北");
		childList9.add("滁州");
		childList9.add("马鞍山");
		childList9.add("安庆");
		provinceChildrenData.add(childList9);
		//10
		ArrayList<String> childList10 = new ArrayList<String>();
		childList10.add("宜宾");
		childList10.add("巴中");
		childList10.add("南充");
		childList10.add("成都");
		childList10.add("凉山彝族");
		childList10.add("眉山");
		childList10.add("阿坝");
		childList10.add("乐山");
		childList10.add("绵阳");
		childList10.add("广安");
		childList10.add("广元");
		childList10.add("德阳");
		childList10.add("资阳");
		childList10.add("达州");
		childList10.add("泸州");
		childList10.add("自贡");
		childList10.add("遂宁");
		childList10.add("甘孜藏族");
		childList10.add("雅安");
		childList10.add("内江");
		childList10.add("攀枝花");
		
		provinceChildrenData.add(childList10);
		//11
		ArrayList<String> childList11 = new ArrayList<String>();
		childList11.add("咸宁");
		childList11.add("宜昌");
		childList11.add("黄冈");
		childList11.add("荆州");
		childList11.add("孝感");
		childList11.add("荆门");
		childList11.add("十堰");
		childList11.add("鄂州");
		childList11.add("天门");
		childList11.add("潜江");
		childList11.add("恩施");
		childList11.add("武汉");
		childList11.add("仙桃");
		childList11.add("神农架林");
		childList11.add("随州");
		childList11.add("黄石");
		childList11.add("襄樊");
		provinceChildrenData.add(childList11);
		//12
		ArrayList<String> childList12 = new ArrayList<String>();
		childList12.add("张家口");
		childList12.add("邯郸");
		childList12.add("邢台");
		childList12.add("衡水");
		childList12.add("秦皇岛");
		childList12.add("廊坊");
		childList12.add("保定");
		childList12.add("承德");
		childList12.add("唐山");
		childList12.add("沧州");
		childList12.add("石家庄");
		provinceChildrenData.add(childList12);
		//13
		ArrayList<String> childList13 = new ArrayList<String>();
		childList13.add("德宏");
		childList13.add("玉溪");
		childList13.add("曲靖");
		childList13.add("保山");
		childList13.add("怒江");
		childList13.add("迪庆");
		childList13.add("昭通");
		childList13.add("昆明");
		childList13.add("楚雄");
		childList13.add("文山");
		childList13.add("西双版纳");
		childList13.add("丽江");
		childList13.add("红河");
		childList13.add("大理");
		childList13.add("临沧");
		childList13.add("思茅");
		provinceChildrenData.add(childList13);
		//14
		ArrayList<String> childList14 = new ArrayList<String>();
		childList14.add("鹤岗");
		childList14.add("大兴安岭地");
		childList14.add("大庆");
		childList14.add("齐齐哈尔");
		childList14.add("牡丹江");
		childList14.add("黑河");
		childList14.add("双鸭山");
		childList14.add("绥化");
		childList14.add("伊春");
		childList14.add("佳木斯");
		childList14.add("哈尔滨");
		childList14.add("鸡西");
		provinceChildrenData.add(childList14);
		//15
		ArrayList<String> childList15 = new ArrayList<String>();
		childList15.add("松原");
		childList15.add("四平");
		childList15.add("白城");
		childList15.add("白山");
		// "吉林" appears both as the top-level name at index 15 and as an entry inside that same
		// name's list. A display that joins parent and child can therefore show the same word
		// twice.
		childList15.add("吉林");
		childList15.add("通化");
		childList15.add("长春");
		childList15.add("延边朝鲜族");
		childList15.add("辽源");
		provinceChildrenData.add(childList15);
		//16
		ArrayList<String> childList16 = new ArrayList<String>();
		childList16.add("铁岭");
		childList16.add("葫芦岛");
		childList16.add("营口");
		childList16.add("本溪");
		childList16.add("辽阳");
		childList16.add("盘锦");
		childList16.add("阜新");
		// "朝阳" also appears in list 0. A child name can sit under more than one parent, so a
		// reverse lookup from a child name to a single parent is ambiguous.
		childList16.add("朝阳");
		childList16.add("锦州");
		childList16.add("抚顺");
		childList16.add("丹东");
		childList16.add("沈阳");
		childList16.add("鞍山");
		childList16.add("锦州");
		childList16.add("大连");
		provinceChildrenData.add(childList16);
		//17
		ArrayList<String> childList17 = new ArrayList<String>();
		childList17.add("保亭");
		childList17.add("澄迈");
		childList17.add("南沙群岛");
		childList17.add("陵水黎族");
		childList17.add("中沙群岛");
		childList17.add("屯昌");
		childList17.add("昌江黎族");
		childList17.add("乐东黎族");
		childList17.add("琼海");
		childList17.add("儋州");
		childList17.add("文昌");
		childList17.add("万宁");
		childList17.add("白沙黎族");
		childList17.add("海口");
		childList17.add("三亚");
		childList17.add("五指山");
		childList17.add("琼中");
		childList17.add("东方");
		childList17.add("定安");
		childList17.add("西沙群岛");
		childList17.add("临高");
		provinceChildrenData.add(childList17);
		//18
		ArrayList<String> childList18 = new ArrayList<String>();
		childList18.add("郴州");
		childList18.add("岳阳");
		childList18.add("怀化");
		childList18.add("娄底");
		childList18.add("张家界");
		childList18.add("益阳");
		childList18.add("湘西土家族苗族");
		childList18.add("常德");
		childList18.add("湘潭");
		childList18.add("永州");
		childList18.add("衡阳");
		childList18.add("株洲");
		childList18.add("长沙");
		childList18.add("邵阳");
		provinceChildrenData.add(childList18);
		//19
		ArrayList<String> childList19 = new ArrayList<String>();
		childList19.add("南阳");
		childList19.add("洛阳");
		childList19.add("三门峡");
		childList19.add("商丘");
		childList19.add("焦作");
		childList19.add("开封");
		childList19.add("驻马店");
		childList19.add("濮阳");
		childList19.add("许昌");
		childList19.add("安阳");
		childList19.add("信阳");
		childList19.add("漯河");
		childList19.add("平顶山");
		childList19.add("郑州");
		childList19.add("新乡");
		childList19.add("鹤壁");
		childList19.add("周口");
		provinceChildrenData.add(childList19);
		//20
		ArrayList<String> childList20 = new ArrayList<String>();
		childList20.add("毕节地");
		childList20.add("黔南");
		childList20.add("六盘水");
		childList20.add("黔东南");
		childList20.add("贵阳");
		childList20.add("遵义");
		childList20.add("铜仁地");
		childList20.add("黔西南");
		childList20.add("安顺");
		provinceChildrenData.add(childList20);
		//21
		ArrayList<String> childList21 = new ArrayList<String>();
		childList21.add("南昌");
		childList21.add("萍乡");
		childList21.add("景德镇");
		childList21.add("吉安");
		childList21.add("九江");
		childList21.add("新余");
		childList21.add("鹰潭");
		childList21.add("抚州");
		childList21.add("赣州");
		childList21.add("上饶");
		childList21.add("宜春");
		provinceChildrenData.add(childList21);
		//22
		ArrayList<String> childList22 = new ArrayList<String>();
		childList22.add("贺州");
		childList22.add("梧州");
		childList22.add("河池");
		childList22.add("百色");
		childList22.add("来宾");
		childList22.add("贵港");
		childList22.add("玉林");
		childList22.add("钦州");
		childList22.add("柳州");
		childList22.add("桂林");
		childList22.add("南宁");
		childList22.add("防城港");
		childList22.add("崇左");
		provinceChildrenData.add(childList22);
		//23
		ArrayList<String> childList23 = new ArrayList<String>();
		childList23.add("咸阳");
		childList23.add("铜川");
		childList23.add("商洛");
		childList23.add("榆林");
		childList23.add("渭南");
		childList23.add("汉中");
		childList23.add("安康");
		childList23.add("延安");
		childList23.add("宝鸡");
		childList23.add("西安");
		provinceChildrenData.add(childList23);
		//24
		ArrayList<String> childList24 = new ArrayList<String>();
		childList24.add("临汾");
		childList24.add("晋中");
		childList24.add("运城");
		childList24.add("朔州");
		childList24.add("晋城");
		childList24.add("阳泉");
		childList24.add("忻州");
		childList24.add("大同");
		childList24.add("长治");
		childList24.add("太原");
		childList24.add("吕梁");
		provinceChildrenData.add(childList24);
		//25
		ArrayList<String> childList25 = new ArrayList<String>();
		childList25.add("黄南");
		childList25.add("海东地");
		childList25.add("果洛");
		childList25.add("西宁");
		childList25.add("海北");
		childList25.add("玉树");
		// "海南" here sits in list 25, which pairs with "青海", while the same string is the top-level
		// name at index 17. This is another case where a lookup by child name lands on an
		// unrelated key.
		childList25.add("海南");
		childList25.add("海西");
		provinceChildrenData.add(childList25);
		//26
		ArrayList<String> childList26 = new ArrayList<String>();
		childList26.add("石嘴山");
		childList26.add("固原");
		childList26.add("中卫");
		childList26.add("银川");
		childList26.add("吴忠");
		provinceChildrenData.add(childList26);
		//27
		ArrayList<String> childList27 = new ArrayList<String>();
		childList27.add("兰州");
		childList27.add("金昌");
		childList27.add("甘南藏族");
		childList27.add("平凉");
		childList27.add("天水");
		childList27.add("白银");
		childList27.add("武威");
		childList27.add("张掖");
		childList27.add("庆阳");
		childList27.add("定西");
		childList27.add("临夏回族");
		childList27.add("酒泉");
		childList27.add("陇南");
		provinceChildrenData.add(childList27);
		//28
		ArrayList<String> childList28 = new ArrayList<String>();
		childList28.add("阿里地");
		childList28.add("拉萨");
		childList28.add("山南地");
		childList28.add("日喀则地");
		childList28.add("那曲地");
		childList28.add("昌都地");
		childList28.add("林芝地");
		provinceChildrenData.add(childList28);
		//29内蒙古
		ArrayList<String> childList29 = new ArrayList<String>();
		childList29.add("巴彦淖尔");
		childList29.add("锡林郭勒盟");
		childList29.add("兴安盟");
		childList29.add("乌兰察布");
		childList29.add("鄂尔多斯");
		childList29.add("乌海");
		childList29.add("包头");
		childList29.add("呼和浩特");
		childList29.add("呼伦贝尔");
		childList29.add("阿拉善盟");
		childList29.add("通辽");
		childList29.add("阿拉善盟");
		childList29.add("赤峰");
		// This list pairs with index 29, "内蒙古", in getProvinceGroupData, matching the label on its
		// declaration. That agreement is a quick check that the lists before it are still in step
		// with the names.
		provinceChildrenData.add(childList29);
		//30
		ArrayList<String> childList30 = new ArrayList<String>();
		childList30.add("伊犁");
		childList30.add("克拉玛依");
		childList30.add("哈密地");
		childList30.add("石河子");
		childList30.add("吐鲁番地");
		childList30.add("阿拉尔");
		childList30.add("阿勒泰地");
		childList30.add("乌鲁木齐");
		childList30.add("塔城地");
		childList30.add("昌吉");
		childList30.add("克孜勒");
		childList30.add("图木舒克");
		childList30.add("阿克苏地");
		childList30.add("五家渠");
		childList30.add("巴音郭楞");
		childList30.add("和田地");
		childList30.add("博尔塔拉");
		childList30.add("喀什地");
		provinceChildrenData.add(childList30);
		//31
		ArrayList<String> childList31 = new ArrayList<String>();
		childList31.add("新竹");
		childList31.add("基隆");
		childList31.add("高雄");
		childList31.add("台北");
		childList31.add("台南");
		childList31.add("嘉义");
		childList31.add("台中");
		childList31.add("宜兰");
		childList31.add("屏东");
		childList31.add("桃园");
		childList31.add("台东");
		childList31.add("苗栗");
		childList31.add("金门");
		childList31.add("花莲");
		childList31.add("云林");
		childList31.add("连江");
		childList31.add("澎湖");
		childList31.add("南投");
		childList31.add("彰化");
		provinceChildrenData.add(childList31);
		//32
		ArrayList<String> childList32 = new ArrayList<String>();
	    // This list is index 32 and pairs with "香港". Some entries are single characters such as
	    // "南", "东" and "北", so display code must not assume a minimum name length.
	    childList32.add("油尖旺");
	    childList32.add("黄大仙");
	    childList32.add("深水埗");
	    childList32.add("观塘");
	    childList32.add("九龙城");
	    childList32.add("湾仔");
	    childList32.add("葵青");
	    childList32.add("离岛");
	    childList32.add("中西");
	    childList32.add("南");
	    childList32.add("东");
	    childList32.add("荃湾");
	    childList32.add("元朗");
	    childList32.add("沙田");
	    childList32.add("西贡");
	    childList32.add("屯门");
	    childList32.add("澎湖");
	    childList32.add("大埔");
	    childList32.add("北");
	    provinceChildrenData.add(childList32);
	    //33
	    ArrayList<String> childList33 = new ArrayList<String>();
	    childList33.add("花地玛堂");
	    childList33.add("圣安多尼堂");
	    childList33.add("大堂");
	    childList33.add("望德堂");
	    childList33.add("风顺堂");
	    childList33.add("嘉模堂");
	    childList33.add("圣方济各堂");
	    // This list is index 33, pairs with "澳门", and holds 7 entries. Together with index 28 it
	    // is among the shortest lists after index 26.
	    provinceChildrenData.add(childList33);
	    //34
	    ArrayList<String> childList34 = new ArrayList<String>();
		// This list is index 34 and pairs with "国外". Its children are country names rather than
		// cities. "其他" sits partway through rather than at the end, because entries keep insertion
		// order.
		childList34.add("德国");
		childList34.add("新加坡");
		childList34.add("美国");
		childList34.add("加拿大");
		childList34.add("澳大利亚");
		childList34.add("日本");
		childList34.add("巴西");
		childList34.add("俄罗斯");
		childList34.add("尼日利亚");
		childList34.add("马来西亚");
		childList34.add("爱尔兰");
		childList34.add("奥地利");
		childList34.add("挪威");
		childList34.add("意大利");
		childList34.add("西班牙");
		childList34.add("泰国");
		childList34.add("芬兰");
		childList34.add("丹麦");
		childList34.add("荷兰");
		childList34.add("阿联酋");
		childList34.add("瑞典");
		childList34.add("瑞士");
		childList34.add("比利时");
		childList34.add("新西兰");
		childList34.add("法国");
		childList34.add("韩国");
		childList34.add("匈牙利");
		childList34.add("其他");
	    childList34.add("越南");
	    childList34.add("以色列");
	    childList34.add("科威特");
	    childList34.add("希腊");
	    childList34.add("南非");
	    childList34.add("葡萄牙");
	    childList34.add("墨西哥");
	    childList34.add("印尼");
		// This is the 35th add, matching the 35 top-level names. getProvinceAndCity indexes this
		// list once per name, so it must hold at least that many lists.
		provinceChildrenData.add(childList34);
		// Returns the same list object now held in provinceChildrenData. Changes a caller makes
		// through the return value show through the field until the next call replaces it.
		return provinceChildrenData;
	}

	/**
	 * 将省份与其下的城市的对应关系放在一个HashMap里，需要时再取出
	 * @return 其中 key值是前面的省份，对应的list是其下面的城市
	 */
	public HashMap<String, ArrayList<String>> getProvinceAndCity() {
		// Both inputs are rebuilt here, so the map never shares lists with those returned by
		// earlier calls to the two getters.
		ArrayList<ArrayList<String>> cityChildrenList = getcityChildrenData();
		// The order of these two calls does not matter, since neither reads the other's field.
		// They are joined only by index in the loop below.
		ArrayList<String> provinceList = getProvinceGroupData();
		// Makes a new map on each call, keyed by top-level name. With 35 distinct names it ends
		// with 35 entries. If a name were repeated, the later put would replace the earlier pair,
		// and the child list from the first occurrence would drop out of the map.
		provinceToCityMap = new HashMap<String, ArrayList<String>>();
		// The loop is bounded by the name list, so every name gets a value. If the child list held
		// fewer lists than there are names, get(i) would throw IndexOutOfBoundsException. Child
		// lists beyond the last name are never read.
		for(int i = 0; i < provinceList.size(); i++){
			// Example: i = 0 puts "北京" with the 18-entry list starting "朝阳", and i = 34 puts "国外"
			// with the 36-country list. Lookups need the exact string, so get("北京") finds a list
			// while any other spelling returns null.
			provinceToCityMap.put(provinceList.get(i), cityChildrenList.get(i));
		}
		// The map is also kept in provinceToCityMap until the next call replaces it. Its values
		// are the same list objects now held in provinceChildrenData, so editing a list through
		// the map changes it there too.
		return provinceToCityMap;
	}
}
