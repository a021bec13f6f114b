/*
 * Builds and caches, as static lists, China's provinces and each province's cities, for lookups by
 * position. getProvinces and getCities each build their list from the constant arrays on the first
 * call and return that same cached, mutable list on every later call. The two lists share one
 * index, so entry i of the cities list holds the cities of province i.
 */
package com.jaldalin.xingzuo.model.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 中国省份城市数据类
 */
public class CityData {

    /**
     * Cached province list; it stays null until the first getProvinces call builds it.
     */
    private static ArrayList<String> provinces;

    /**
     * Cached city lists, one inner list per province in the same order as provinces; null until
     * getCities runs.
     */
    private static ArrayList<ArrayList<String>> cities;

    /**
     * The order here fixes each province's index, which is also the index of its cities in
     * citiesStr.
     */
    private final static String[] provincesStr = {"北京", "天津", "上海", "重庆", "安徽",
            "福建", "甘肃", "广东", "广西", "贵州", "河北", "黑龙江", "河南", "湖北", "湖南", "宁夏",
            "吉林", "江西", "江苏", "辽宁", "山东", "陕西", "山西", "四川", "云南", "青海", "内蒙",
            "新疆", "西藏", "浙江", "台湾", "香港", "澳门"};


    /**
     * Each string holds one province's cities joined by the "、" separator; entry i belongs to
     * provincesStr[i].
     */
    private final static String[] citiesStr = {"东城、西城、朝阳、丰台、石景山、海淀、门头沟、房山、通州、顺义、昌平、大兴、平谷、怀柔、密云、延庆",
            "和平、河东、河西、南开、河北、红桥、滨海新区、东丽、西青、津南、北辰、宁河、武清、静海、宝坻、蓟县",
            "黄浦、卢沟、徐汇、长宁、静安、普陀、闸北、虹口、杨浦、闵行、宝山、嘉定、浦东新区、金山、松江、奉贤、青浦、崇明",
            "万州、涪陵、渝中、大渡口、江北、沙坪坝、九龙坡、南岸、北碚、两江新区、万盛、双桥、渝北、巴南、长寿、綦江、潼南、铜梁、荣昌、大足、璧山、城口、丰都、垫江、武隆、忠县、开县、云阳、奉节、巫山、巫溪、黔江、石柱、秀山、酉阳、彭水、江津、合川、永川、南川",
            "合肥、宿州、淮北、阜阳、蚌埠、淮南、滁州、马鞍山、芜湖、铜陵、安庆、黄山、六安、池州、宣城、亳州",
            "厦门、福州、南平、三明、莆田、泉州、漳州、龙岩、宁德",
            "兰州、嘉峪关、金昌、白银、天水、酒泉、张掖、武威、庆阳、平凉、定西、陇南、临夏、甘南",
            "广州、深圳、清远、韶关、河源、梅州、潮州、汕头、揭阳、汕尾、惠州、东莞、珠海、中山、江门、佛山、肇庆、云浮、阳江、茂名、湛江",
            "南宁、桂林、柳州、梧州、贵港、玉林、钦州、北海、防城港、崇左、百色、河池、来宾、贺州",
            "贵阳、六盘水、遵义、安顺、铜仁、黔西南、毕节、黔东南、黔南",
            "石家庄、邯郸、唐山、保定、秦皇岛、邢台、张家口、承德、沧州、廊坊、衡水",
            "哈尔滨、齐齐哈尔、黑河、大庆、伊春、鹤岗、佳木斯、双鸭山、七台河、鸡西、牡丹江、绥化、大兴安岭",
            "郑州、开封、洛阳、平顶山、安阳、鹤壁、新乡、焦作、濮阳、许昌、漯河、三门峡、南阳、商丘、周口、驻马店、信阳、济源",
            "武汉、十堰、荆门、孝感、黄冈、鄂州、黄石、咸宁、荆州、宜昌、襄阳、随州、恩施、仙桃、天门、潜江、神农架",
            "长沙、张家界、常德、益阳、岳阳、株洲、湘潭、衡阳、郴州、永州、邵阳、怀化、娄底、湘西",
            "银川、石嘴山、吴忠、中卫、固原",
            "长春、吉林、白城、松原、四平、辽源、通化、白山、延边",
            "南昌、九江、景德镇、鹰潭、新余、萍乡、赣州、上饶、抚州、宜春、吉安",
            "南京、徐州、连云港、宿迁、淮安、盐城、扬州、泰州、南通、镇江、常州、无锡、苏州",
            "沈阳、大连、朝阳、阜新、铁岭、抚顺、本溪、辽阳、鞍山、丹东、营口、盘锦、锦州、葫芦岛",
            "济南、青岛、聊城、德州、东营、淄博、潍坊、烟台、威海、日照、临沂、枣庄、济宁、泰安、莱芜、滨州、菏泽",
            "西安、延安、铜川、渭南、咸阳、宝鸡、汉中、榆林、商洛、安康",
            "太原、大同、阳泉、长治、晋城、朔州、晋中、运城、忻州、临汾、吕梁",
            "成都、广元、绵阳、德阳、南充、广安、遂宁、内江、乐山、自贡、泸州、宜宾、攀枝花、巴中、达州、资阳、眉山、雅安、资阳、阿坝、甘孜、凉山",
            "昆明、曲靖、玉溪、丽江、昭通、临沧、保山、普洱、楚雄、红河、文山、西双版纳、大理、德宏、怒江、迪庆",
            "西宁、海东、海北、黄南、海南、果洛、玉树、海西",
            "呼和浩特、包头、乌海、赤峰、呼伦贝尔、通辽、乌兰察布、鄂尔多斯、巴彦淖尔、兴安、锡林郭勒、阿拉善",
            "乌鲁木齐、克拉玛依、吐鲁番、哈密、昌吉、博尔塔拉、巴音郭楞、阿克苏、克孜勒苏、喀什、和田、伊犁、塔城、阿勒泰、石河子、阿拉尔、图木舒克、五家渠、北屯",
            "拉萨、昌都、山南、日喀则、那曲、阿里、林芝",
            "杭州、宁波、温州、嘉兴、湖州、绍兴、进化、衢州、舟山、台州、丽水",
            "台北市、高雄市、基隆市、台中市、台南市、新竹市、嘉义市、台北县、宜兰县、桃园县、新竹县、苗栗县、台中县、彰化县、南投县、云林县、嘉义县、台南县、高雄县、屏东县、台东县、花莲县、澎湖县、金门县、连江县",
            "中西区、东区、九龙城区、观塘区、南区、深水埗区、黄大仙区、湾仔区、油尖旺区、离岛区、葵青区、北区、西贡区、沙田区、屯门区、大埔区、荃湾区、元朗区",
            "花地玛堂区、圣安多尼堂区、大堂区、唐德堂区、风顺堂区、路环、氹仔"};

    //获取省份数据
    public static ArrayList<String> getProvinces() {
        // Builds the list only once; because later calls return the same mutable list, changes
        // made by callers persist.
        if (provinces == null) {
            // Arrays.asList gives a fixed-size view backed by the array; copying it into an
            // ArrayList makes the result resizable and leaves the constant array unchanged.
            List<String> temp = Arrays.asList(provincesStr);
            provinces = new ArrayList<>(temp);
        }
        return provinces;
    }

    //获取城市数据
    public static ArrayList<ArrayList<String>> getCities() {
        if (cities == null) {
            cities = new ArrayList<>();
            for (int i = 0; i < citiesStr.length; i++) {
                // Splitting on "、" turns one entry into names, e.g. the 宁夏 entry yields five, 银川
                // through 固原.
                String[] city = citiesStr[i].split("、");
                List<String> citylist = Arrays.asList(city);
                // Copying each fixed-size view into its own ArrayList lets each inner list be
                // changed on its own.
                cities.add(new ArrayList<>(citylist));
            }
        }
        // The outer index matches getProvinces, so cities.get(i) lists the cities of
        // provinces.get(i).
        return cities;
    }
}
