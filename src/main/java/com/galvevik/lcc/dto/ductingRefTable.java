/*
 * Holds fixed lookup tables keyed by model-name strings and answers position-based queries against
 * them. The constructor fills three lists of String rows: effArrayList (14 rows of six values),
 * ductingList (20 rows of three values) and lepsacList (79 rows of ten values). Each list has its
 * own name array, and the positions in that array match the list's rows. A lookup method turns a
 * name into a position, or 200 when the name is absent, and the caller passes that position to the
 * matching getter. Positions from one name array are not valid for another list, and every lookup
 * and getter overwrites a shared instance field, so those fields reflect only the most recent
 * call.
 */
package com.galvevik.lcc.dto;

import java.util.ArrayList;

public class ductingRefTable {
	
	  /**
	   * Shared result slot for all three name lookups. getIndex, getIndexForEfficiency and
	   * getIndexForVFD each reset it to 200 and then write the position they find, so after any
	   * lookup it holds that lookup's answer. The starting 1000 is only seen before the first
	   * lookup.
	   */
	  int Index = 1000;
	  /**
	   * Last row returned by getTableValues. It is the stored array itself, not a copy, so writing
	   * into it changes ductingList.
	   */
	  String[] selectedList ;
	  /**
	   * Last value returned by getPowerValue. It stays empty until that method first succeeds.
	   */
	  String power = "";
	  
	  /**
	   * Fourteen names, in the same order as powerArray and the rows of effArrayList;
	   * getIndexForEfficiency searches this array. Position 4 (EG30) picks powerArray[4] "30" and
	   * the eff30 row. EG26, EG250 and every -P name from models are absent here.
	   */
	  String[] modelsForMotorReplacement = {"EG11", "EG15", "EG18", "EG22", "EG30",
			  "EG37", "EG45" , "EG55" , "EG75" , "EG90" , "EG110" , "EG132", "EG160" , "EG200"};
	  
	  
	  /**
	   * Parallel to modelsForMotorReplacement: each entry is the digits after the EG prefix at the
	   * same position. getPowerValue indexes it directly with a lookup result, so both arrays must
	   * keep the same length and order.
	   */
	  String[] powerArray = {"11", "15", "18", "22", "30", "37", "45" , "55" , "75" , "90" , "110"
			  , "132", "160" , "200"};
	  
	
	  /**
	   * Last row returned by getEfficiencyValue, the same array object held in effArrayList.
	   */
	  String[] efficiencyData ;
	  
	  /**
	   * The constructor fills this with one six-value row per name in modelsForMotorReplacement,
	   * in that order; getEfficiencyValue reads it by position.
	   */
	  ArrayList<String[]> effArrayList = new ArrayList<String[]>();
	  
	  /**
	   * Last row returned by getVfdData, the same array object stored in lepsacList.
	   */
	  String[] vfdData ;
  
 /**
  * Twenty names whose positions index the ductingList rows; getIndex searches this array. Unlike
  * modelsForMotorReplacement, it includes EG26, EG250 and -P variants, so EG30 sits at position 5
  * here but at position 4 there. Results from the two lookups therefore cannot be swapped.
  */
 String[] models = { "EG11", "EG15", "EG18" , "EG22" , "EG26" , "EG30" , "EG37" , "EG45" , "EG55" , "EG75"
	  , "EG90" , "EG110" , "EG90-P" , "EG110-P" , "EG132" , "EG160" , "EG132-P" , "EG160-P"
	  , "EG200" ,"EG250" 
	  };
 
 /**
  * Declared without an initializer, so it stays null until the constructor assigns it. Java runs
  * the constructor for every instance before any method can be called, so getTableValues always
  * sees a filled list.
  */
 ArrayList<String[]> ductingList ; 

  
  /**
   * Builds every table row and appends the rows in a fixed order. That order is the only link
   * between the name arrays and the row lists, because the getters look rows up purely by
   * position. Field initializers, including those for lepsacList and lepsacArray declared further
   * down, run before this body, so the lists it appends to already exist.
   */
  public ductingRefTable() {
	  
	  // Each efficiency row holds six decimal strings. In every row the first two are equal and
	  // the values never decrease from left to right; for example, eff11 runs 87.6, 87.6, 89.4,
	  // 89.8, 91.2, 91.4.
	  String[] eff11 = {"87.6", "87.6", "89.4", "89.8", "91.2", "91.4"};
	  String[] eff15 = {"88.7", "88.7", "90.3", "90.6", "91.9", "92.1"} ;
	  String[] eff18 = {"89.3", "89.3", "90.9", "91.2", "92.4", "92.6"};
	  String[] eff22 = {"89.9", "89.9", "91.3", "91.6", "92.7", "93"};
	  String[] eff30 = {"90.7", "90.7", "92", "92.3", "93.3", "93.6"};
	  String[] eff37 = {"91.2", "91.2", "92.5", "92.7", "93.7", "93.9"};
	  String[] eff45 = {"91.7", "91.7", "92.9", "93.1", "94", "94.2"};
	  String[] eff55 = {"92.1", "92.1", "93.2", "93.5", "94.3", "94.6"};
	  String[] eff75 = {"92.7", "92.7", "93.8", "94", "94.7", "95"};
	  String[] eff90 = {"93", "93", "94.1", "94.2", "95", "95.2"}; 
	  String[] eff110 = {"93.3", "93.3", "94.3", "94.5", "95.2", "95.4"};
	  String[] eff132 = {"93.5", "93.5", "94.6", "94.7", "95.4", "95.6"};
	  String[] eff160 = {"93.8", "93.8", "94.8", "94.9", "95.6", "95.8"};
	  String[] eff200 = {"94", "94", "95", "95.1", "95.8", "96"};
	 
	  
	  
	  // Appended in the order of modelsForMotorReplacement, so effArrayList.get(i) belongs to
	  // modelsForMotorReplacement[i]. Inserting a model in one place without the other shifts
	  // every later match.
	  effArrayList.add(eff11);
	  effArrayList.add(eff15);
	  effArrayList.add(eff18);
	  effArrayList.add(eff22);
	  effArrayList.add(eff30);
	  effArrayList.add(eff37);
	  effArrayList.add(eff45);
	  effArrayList.add(eff55);
	  effArrayList.add(eff75);
	  effArrayList.add(eff90);
	  effArrayList.add(eff110);
	  effArrayList.add(eff132);
	  effArrayList.add(eff160);
	  effArrayList.add(eff200);
	  
	   // Ducting rows hold three numeric strings and are added in models order. Neighbouring
	   // models often share values: positions 0 and 1 (EG11, EG15) both get 3000, 475, 1069. They
	   // are separate arrays, so editing one returned row leaves its twin untouched.
	   String[] values1 = new String[3]; values1[0] = "3000"; values1[1] = "475"; values1[2] = "1069";
       String[] values2 = new String[3]; values2[0] = "3000"; values2[1] = "475"; values2[2] = "1069";

       String[] values3 = new String[3]; values3[0] = "6000"; values3[1] = "475"; values3[2] = "1069";
       String[] values4 = new String[3]; values4[0] = "6000"; values4[1] = "475"; values4[2] = "1069";
       

       String[] values5 = new String[3]; values5[0] = "8400"; values5[1] = "636"; values5[2] = "1028";
       String[] values6 = new String[3]; values6[0] = "8400"; values6[1] = "636"; values6[2] = "1028";
      

       String[] values7 = new String[3];  values7[0] = "13000"; values7[1] = "636"; values7[2] = "1028";
       String[] values8 = new String[3];  values8[0] = "13000"; values8[1] = "636"; values8[2] = "1028";

       // values9 and values10 feed EG55 (position 8) and EG75 (position 9). They share the first
       // value, 19000, but differ in the other two.
       String[] values9 = new String[3]; values9[0] = "19000"; values9[1] = "544"; values9[2] = "1106";
      
       String[] values10 = new String[3]; values10[0] = "19000"; values10[1] = "710"; values10[2] = "1220";

       // values11 serves EG90 at position 10 and values12 serves EG110 at position 11. values12
       // equals values15 and values16 field for field.
       String[] values11 = new String[3]; values11[0] = "22500"; values11[1] = "875"; values11[2] = "1178";
           String[] values12 = new String[3]; values12[0] = "45000"; values12[1] = "875"; values12[2] = "1805";
       
     

          // These two rows land at positions 12 and 13, the EG90-P and EG110-P entries of models.
          // getIndex("eg90-p") therefore returns 12, and getTableValues(12) yields 22500, 1091,
          // 1743.
          String[] values13 = new String[3]; values13[0] = "22500"; values13[1] = "1091"; values13[2] = "1743";
          String[] values14 = new String[3]; values14[0] = "45000"; values14[1] = "1086"; values14[2] = "1738";
     

        // Positions 14 and 15, for EG132 and EG160, repeat the 45000, 875, 1805 values of EG110.
        String[] values15 = new String[3]; values15[0] = "45000"; values15[1] = "875"; values15[2] = "1805";
      String[] values16 = new String[3]; values16[0] = "45000"; values16[1] = "875"; values16[2] = "1805";
      

       // Positions 16 and 17, for EG132-P and EG160-P, repeat the 45000, 1086, 1738 values of
       // EG110-P.
       String[] values17 = new String[3]; values17[0] = "45000"; values17[1] = "1086"; values17[2] = "1738";
        String[] values18 = new String[3]; values18[0] = "45000"; values18[1] = "1086"; values18[2] = "1738";
       

     // values19 and values20 close the table at positions 18 and 19, for EG200 and EG250; both
     // hold 48000, 2540, 1092.
     String[] values19 = new String[3]; values19[0] = "48000"; values19[1] = "2540"; values19[2] = "1092";
      
    String[] values20 = new String[3]; values20[0] = "48000"; values20[1] = "2540"; values20[2] = "1092";

 

       // Assigned here, after the efficiency rows. Adding all twenty rows in sequence keeps
       // ductingList.size() equal to models.length, which getTableValues needs for every position
       // getIndex can return on a match.
       ductingList = new ArrayList<String[]>();
       
	      ductingList.add(values1);
	      ductingList.add(values2);
	      ductingList.add(values3);
	      ductingList.add(values4);
	      ductingList.add(values5);
	      ductingList.add(values6);
	      ductingList.add(values7);
	      ductingList.add(values8);
	      ductingList.add(values9);
	      ductingList.add(values10);
	      ductingList.add(values11);
	      ductingList.add(values12);
	      ductingList.add(values13);
	      ductingList.add(values14);
	      ductingList.add(values15);
	      ductingList.add(values16);
	      ductingList.add(values17);
	      ductingList.add(values18);
	      ductingList.add(values19);
	      ductingList.add(values20);
	      
	  // Each of the 79 VFD rows is a ten-slot array filled slot by slot. Slot 0 repeats the row's
	  // own name from lepsacArray, slot 1 is the power figure in that name, and slot 8 is an ELVD
	  // code. Every slot is set before the row is added, so none is left null.
	  String[] lepsac1 ;
	  lepsac1 = new String[10];
	  
	  lepsac1[0] = "EG11-7.5";
	  lepsac1[1] = "11";
	  // Slot 2 is 1.15 for every row from EG11 to EG75 and 1.1 from EG90 upward.
	  lepsac1[2] = "1.15";
	  lepsac1[3] = "91.1";
	  lepsac1[4] = "12.73";
	  // Slot 5 is 1480 in every one of the 79 rows.
	  lepsac1[5] = "1480";
	  lepsac1[6] = "4.19";
	  lepsac1[7] = "13.97";
	  lepsac1[8] = "ELVD011";
	  // Slot 9 varies per row. Within each run of rows that share the same EG number and -P
	  // suffix, it falls as the number after the dash rises; for example, the EG11 rows give 73,
	  // 65, 59, 47.
	  lepsac1[9] = "73";
	  
	  String[] lepsac2 ;
	  lepsac2 = new String[10];
	  
	  lepsac2[0] = "EG11-8.5";
	  lepsac2[1] = "11";
	  lepsac2[2] = "1.15";
	  lepsac2[3] = "91.4";
	  lepsac2[4] = "12.77";
	  lepsac2[5] = "1480";
	  lepsac2[6] = "4.19";
	  lepsac2[7] = "13.97";
	  lepsac2[8] = "ELVD011";
	  lepsac2[9] = "65";
	  
	  String[] lepsac3 ;
	  lepsac3 = new String[10];
	  
	  lepsac3[0] = "EG11-10";
	  lepsac3[1] = "11";
	  lepsac3[2] = "1.15";
	  lepsac3[3] = "91.4";
	  lepsac3[4] = "12.77";
	  lepsac3[5] = "1480";
	  lepsac3[6] = "4.19";
	  lepsac3[7] = "13.97";
	  lepsac3[8] = "ELVD011";
	  lepsac3[9] = "59";
	  
	  
	  String[] lepsac4 ;
	  lepsac4 = new String[10];
	  
	  lepsac4[0] = "EG11-13";
	  lepsac4[1] = "11";
	  lepsac4[2] = "1.15";
	  lepsac4[3] = "91.4";
	  lepsac4[4] = "12.77";
	  lepsac4[5] = "1480";
	  lepsac4[6] = "4.19";
	  lepsac4[7] = "13.97";
	  lepsac4[8] = "ELVD011";
	  lepsac4[9] = "47";
	  
	  String[] lepsac5 ;
	  lepsac5 = new String[10];
	  
	  lepsac5[0] = "EG15-7.5";
	  lepsac5[1] = "15";
	  lepsac5[2] = "1.15";
	  lepsac5[3] = "92.1";
	  lepsac5[4] = "17.49";
	  lepsac5[5] = "1480";
	  lepsac5[6] = "5.7";
	  lepsac5[7] = "18.99";
	  lepsac5[8] = "ELVD015";
	  lepsac5[9] = "96";
	  
	  String[] lepsac6 ;
	  lepsac6 = new String[10];
	  
	  lepsac6[0] = "EG15-8.5";
	  lepsac6[1] = "15";
	  lepsac6[2] = "1.15";
	  lepsac6[3] = "92.1";
	  lepsac6[4] = "17.49";
	  lepsac6[5] = "1480";
	  lepsac6[6] = "5.7";
	  lepsac6[7] = "18.99";
	  lepsac6[8] = "ELVD015";
	  lepsac6[9] = "91";
	  
	  String[] lepsac7 ;
	  lepsac7 = new String[10];
	  
	  lepsac7[0] = "EG15-10";
	  lepsac7[1] = "15";
	  lepsac7[2] = "1.15";
	  lepsac7[3] = "92.1";
	  lepsac7[4] = "17.49";
	  lepsac7[5] = "1480";
	  lepsac7[6] = "5.7";
	  lepsac7[7] = "18.99";
	  lepsac7[8] = "ELVD015";
	  lepsac7[9] = "79";
	  
	  String[] lepsac8 ;
	  lepsac8 = new String[10];
	  
	  lepsac8[0] = "EG15-13";
	  lepsac8[1] = "15";
	  lepsac8[2] = "1.15";
	  lepsac8[3] = "92.1";
	  lepsac8[4] = "17.49";
	  lepsac8[5] = "1480";
	  lepsac8[6] = "5.7";
	  lepsac8[7] = "18.99";
	  lepsac8[8] = "ELVD015";
	  lepsac8[9] = "69";
	  
	  String[] lepsac9 ;
	  lepsac9 = new String[10];
	  
	  lepsac9[0] = "EG18-7.5";
	  lepsac9[1] = "18";
	  lepsac9[2] = "1.15";
	  lepsac9[3] = "92.6";
	  lepsac9[4] = "20.24";
	  lepsac9[5] = "1480";
	  lepsac9[6] = "6.56";
	  lepsac9[7] = "21.86";
	  lepsac9[8] = "ELVD018";
	  lepsac9[9] = "120";
	  
	  String[] lepsac10 ;
	  lepsac10 = new String[10];
	  
	  lepsac10[0] = "EG18-8.5";
	  lepsac10[1] = "18";
	  lepsac10[2] = "1.15";
	  lepsac10[3] = "92.6";
	  lepsac10[4] = "20.24";
	  lepsac10[5] = "1480";
	  lepsac10[6] = "6.56";
	  lepsac10[7] = "21.86";
	  lepsac10[8] = "ELVD018";
	  lepsac10[9] = "112";
	  
	  String[] lepsac11 ;
	  lepsac11 =new  String[10];
	  
	  lepsac11[0] = "EG18-10";
	  lepsac11[1] = "18";
	  lepsac11[2] = "1.15";
	  lepsac11[3] = "92.6";
	  lepsac11[4] = "21.51";
	  lepsac11[5] = "1480";
	  lepsac11[6] = "6.97";
	  lepsac11[7] = "23.23";
	  lepsac11[8] = "ELVD018";
	  lepsac11[9] = "98";
	  
	  String[] lepsac12 ;
	  lepsac12 = new String[10];
	  
	  lepsac12[0] = "EG18-13";
	  lepsac12[1] = "18";
	  lepsac12[2] = "1.15";
	  lepsac12[3] = "92.6";
	  lepsac12[4] = "21.51";
	  lepsac12[5] = "1480";
	  lepsac12[6] = "6.97";
	  lepsac12[7] = "23.23";
	  lepsac12[8] = "ELVD018";
	  lepsac12[9] = "80";
	  
	  String[] lepsac13 ;
	  lepsac13 = new String[10];
	  
	  lepsac13[0] = "EG22-7.5";
	  lepsac13[1] = "22";
	  lepsac13[2] = "1.15";
	  lepsac13[3] = "93";
	  lepsac13[4] = "24.25";
	  lepsac13[5] = "1480";
	  lepsac13[6] = "7.82";
	  lepsac13[7] = "26.07";
	  lepsac13[8] = "ELVD022";
	  lepsac13[9] = "140";
	  
	  String[] lepsac14 ;
	  lepsac14 = new String[10];
	  
	  lepsac14[0] = "EG22-8.5";
	  lepsac14[1] = "22";
	  lepsac14[2] = "1.15";
	  lepsac14[3] = "93";
	  lepsac14[4] = "25.3";
	  lepsac14[5] = "1480";
	  lepsac14[6] = "8.24";
	  lepsac14[7] = "27.46";
	  lepsac14[8] = "ELVD022";
	  lepsac14[9] = "136";
	  
	  String[] lepsac15 ;
	  lepsac15 = new String[10];
	  
	  lepsac15[0] = "EG22-10";
	  lepsac15[1] = "22";
	  lepsac15[2] = "1.15";
	  lepsac15[3] = "93";
	  lepsac15[4] = "24.74";
	  lepsac15[5] = "1480";
	  lepsac15[6] = "7.96";
	  lepsac15[7] = "26.6";
	  lepsac15[8] = "ELVD022";
	  lepsac15[9] = "117";
	  
	  String[] lepsac16 ;
	  lepsac16 = new String[10];
	  
	  lepsac16[0] = "EG22-13";
	  lepsac16[1] = "22";
	  lepsac16[2] = "1.15";
	  lepsac16[3] = "93";
	  lepsac16[4] = "25.62";
	  lepsac16[5] = "1480";
	  lepsac16[6] = "8.24";
	  lepsac16[7] = "27.55";
	  lepsac16[8] = "ELVD022";
	  lepsac16[9] = "95";
	  
	  String[] lepsac17;
	  lepsac17= new String[10];
	  
	  lepsac17[0] = "EG30-7.5";
	  lepsac17[1] = "30";
	  lepsac17[2] = "1.15";
	  lepsac17[3] = "93.6";
	  lepsac17[4] = "34.53";
	  lepsac17[5] = "1480";
	  lepsac17[6] = "11.8";
	  lepsac17[7] = "36.89";
	  lepsac17[8] = "ELVD030";
	  lepsac17[9] = "205";
	  
	  String[] lepsac18 ;
	  lepsac18 = new String[10];
	  
	  lepsac18[0] = "EG30-8.5";
	  lepsac18[1] = "30";
	  lepsac18[2] = "1.15";
	  lepsac18[3] = "93.6";
	  lepsac18[4] = "33.53";
	  lepsac18[5] = "1480";
	  lepsac18[6] = "10.5";
	  lepsac18[7] = "35.82";
	  lepsac18[8] = "ELVD030";
	  lepsac18[9] = "183";
	  
	  String[] lepsac19 ;
	  lepsac19 = new String[10];
	  
	  lepsac19[0] = "EG30-10";
	  lepsac19[1] = "30";
	  lepsac19[2] = "1.15";
	  lepsac19[3] = "93.6";
	  lepsac19[4] = "34.53";
	  lepsac19[5] = "1480";
	  lepsac19[6] = "10.7";
	  lepsac19[7] = "36.89";
	  lepsac19[8] = "ELVD030";
	  lepsac19[9] = "174";
	  
	  String[] lepsac20;
	  lepsac20 = new String[10];
	  
	  lepsac20[0] = "EG30-13";
	  lepsac20[1] = "30";
	  lepsac20[2] = "1.15";
	  lepsac20[3] = "93.6";
	  lepsac20[4] = "34.63";
	  lepsac20[5] = "1480";
	  lepsac20[6] = "9.5";
	  lepsac20[7] = "37";
	  lepsac20[8] = "ELVD030";
	  lepsac20[9] = "140";
	  
	  String[] lepsac21 ;
	  lepsac21 = new String[10];
	  
	  lepsac21[0] = "EG37-7.5";
	  lepsac21[1] = "37";
	  lepsac21[2] = "1.15";
	  lepsac21[3] = "93.9";
	  lepsac21[4] = "42.43";
	  lepsac21[5] = "1480";
	  lepsac21[6] = "14.5";
	  lepsac21[7] = "45.19";
	  lepsac21[8] = "ELVD037";
	  lepsac21[9] = "252";
	  
	  String[] lepsac22 ;
	  lepsac22 = new String[10];
	  
	  lepsac22[0] = "EG37-8.5";
	  lepsac22[1] = "37";
	  lepsac22[2] = "1.15";
	  lepsac22[3] = "93.9";
	  lepsac22[4] = "42.43";
	  lepsac22[5] = "1480";
	  lepsac22[6] = "12.5";
	  lepsac22[7] = "45.19";
	  lepsac22[8] = "ELVD037";
	  lepsac22[9] = "230";
	  
	  String[] lepsac23 ;
	  lepsac23 = new String[10];
	  
	  lepsac23[0] = "EG37-10";
	  lepsac23[1] = "37";
	  lepsac23[2] = "1.15";
	  lepsac23[3] = "93.9";
	  lepsac23[4] = "42.43";
	  lepsac23[5] = "1480";
	  lepsac23[6] = "12.5";
	  lepsac23[7] = "45.19";
	  lepsac23[8] = "ELVD037";
	  lepsac23[9] = "210";
	  
	  String[] lepsac24 ;
	  lepsac24 = new String[10];
	  
	  lepsac24[0] = "EG37-13";
	  lepsac24[1] = "37";
	  lepsac24[2] = "1.15";
	  lepsac24[3] = "93.9";
	  lepsac24[4] = "42.43";
	  lepsac24[5] = "1480";
	  lepsac24[6] = "11.5";
	  lepsac24[7] = "45.19";
	  lepsac24[8] = "ELVD037";
	  lepsac24[9] = "180";
	  
	  String[] lepsac25 ;
	  lepsac25 = new String[10];
	  
	  lepsac25[0] = "EG45-7.5";
	  lepsac25[1] = "45";
	  lepsac25[2] = "1.15";
	  lepsac25[3] = "94.2";
	  lepsac25[4] = "52.37";
	  lepsac25[5] = "1480";
	  lepsac25[6] = "17.8";
	  lepsac25[7] = "55.59";
	  lepsac25[8] = "ELVD045";
	  lepsac25[9] = "300";
	  
	  String[] lepsac26 ;
	  lepsac26 = new String[10];
	  
	  lepsac26[0] = "EG45-8.5";
	  lepsac26[1] = "45";
	  lepsac26[2] = "1.15";
	  lepsac26[3] = "94.2";
	  lepsac26[4] = "51.37";
	  lepsac26[5] = "1480";
	  lepsac26[6] = "15.3";
	  lepsac26[7] = "54.53";
	  lepsac26[8] = "ELVD045";
	  lepsac26[9] = "275";
	  
	  String[] lepsac27 ;
	  lepsac27 = new String[10];
	  
	  lepsac27[0] = "EG45-10";
	  lepsac27[1] = "45";
	  lepsac27[2] = "1.15";
	  lepsac27[3] = "94.2";
	  lepsac27[4] = "51.87";
	  lepsac27[5] = "1480";
	  lepsac27[6] = "15.3";
	  lepsac27[7] = "55.06";
	  lepsac27[8] = "ELVD045";
	  lepsac27[9] = "250";
	  
	  String[] lepsac28;
	  lepsac28 = new String[10];
	  
	  lepsac28[0] = "EG45-13";
	  lepsac28[1] = "45";
	  lepsac28[2] = "1.15";
	  lepsac28[3] = "94.2";
	  lepsac28[4] = "52.76";
	  lepsac28[5] = "1480";
	  lepsac28[6] = "15.3";
	  lepsac28[7] = "56.01";
	  lepsac28[8] = "ELVD045";
	  lepsac28[9] = "205";
	  
	  String[] lepsac29 ;
	  lepsac29 = new String[10];
	  
	  lepsac29[0] = "EG55-7.5";
	  lepsac29[1] = "55";
	  lepsac29[2] = "1.15";
	  lepsac29[3] = "94.6";
	  lepsac29[4] = "61.98";
	  lepsac29[5] = "1480";
	  lepsac29[6] = "18.68";
	  lepsac29[7] = "65.52";
	  lepsac29[8] = "ELVD055";
	  lepsac29[9] = "380";
	  
	  String[] lepsac30 ;
	  lepsac30 = new String[10];
	  
	  lepsac30[0] = "EG55-8.5";
	  lepsac30[1] = "55";
	  lepsac30[2] = "1.15";
	  lepsac30[3] = "94.6";
	  lepsac30[4] = "60.49";
	  lepsac30[5] = "1480";
	  lepsac30[6] = "15.68";
	  lepsac30[7] = "63.94";
	  lepsac30[8] = "ELVD055";
	  lepsac30[9] = "355";
	  
	  String[] lepsac31 ;
	  lepsac31 = new String[10];
	  
	  lepsac31[0] = "EG55-10";
	  lepsac31[1] = "55";
	  lepsac31[2] = "1.15";
	  lepsac31[3] = "94.6";
	  lepsac31[4] = "62.98";
	  lepsac31[5] = "1480";
	  lepsac31[6] = "16.64";
	  lepsac31[7] = "66.58";
	  lepsac31[8] = "ELVD055";
	  lepsac31[9] = "325";
	  
	  String[] lepsac32 ;
	  lepsac32 = new String[10];
	  
	  lepsac32[0] = "EG55-13";
	  lepsac32[1] = "55";
	  lepsac32[2] = "1.15";
	  lepsac32[3] = "94.6";
	  lepsac32[4] = "64.23";
	  lepsac32[5] = "1480";
	  lepsac32[6] = "16.98";
	  lepsac32[7] = "67.9";
	  lepsac32[8] = "ELVD055";
	  lepsac32[9] = "265";
	  
	  String[] lepsac33 ;
	  lepsac33 = new String[10];
	  
	  // EG75 rows use the dash numbers 8, 9, 10.5 and 13.5 instead of the 7.5 to 13 series of the
	  // smaller models, and lookups must use these exact spellings.
	  lepsac33[0] = "EG75-8";
	  lepsac33[1] = "75";
	  lepsac33[2] = "1.15";
	  lepsac33[3] = "95";
	  lepsac33[4] = "85.88";
	  lepsac33[5] = "1480";
	  lepsac33[6] = "25.31";
	  lepsac33[7] = "90.4";
	  lepsac33[8] = "ELVD075";
	  lepsac33[9] = "522";
	  
	  String[] lepsac34 ;
	  lepsac34 = new String[10];
	  
	  lepsac34[0] = "EG75-9";
	  lepsac34[1] = "75";
	  lepsac34[2] = "1.15";
	  lepsac34[3] = "95";
	  lepsac34[4] = "85.88";
	  lepsac34[5] = "1480";
	  lepsac34[6] = "25.36";
	  lepsac34[7] = "90.4";
	  lepsac34[8] = "ELVD075";
	  lepsac34[9] = "490";
	  
	  String[] lepsac35 ;
	  lepsac35 = new String[10];
	  
	  lepsac35[0] = "EG75-10.5";
	  lepsac35[1] = "75";
	  lepsac35[2] = "1.15";
	  lepsac35[3] = "95";
	  lepsac35[4] = "86.37";
	  lepsac35[5] = "1480";
	  lepsac35[6] = "25.46";
	  lepsac35[7] = "90.92";
	  lepsac35[8] = "ELVD075";
	  lepsac35[9] = "450";
	  
	  String[] lepsac36;
	  lepsac36 = new String[10];
	  
	  lepsac36[0] = "EG75-13.5";
	  lepsac36[1] = "75";
	  lepsac36[2] = "1.15";
	  lepsac36[3] = "95";
	  lepsac36[4] = "87.63";
	  lepsac36[5] = "1480";
	  lepsac36[6] = "25.83";
	  lepsac36[7] = "92.24";
	  lepsac36[8] = "ELVD075";
	  lepsac36[9] = "390";
	  
	  String[] lepsac37 ;
	  lepsac37 = new String[10];
	  
	  // From EG90 upward the plain rows use the dash numbers 5.5, 8, 9 and 11, and the -P rows
	  // follow them; lepsacArray lists the names in exactly this order.
	  lepsac37[0] = "EG90-5.5";
	  lepsac37[1] = "90";
	  lepsac37[2] = "1.1";
	  lepsac37[3] = "95.2";
	  lepsac37[4] = "94.66";
	  lepsac37[5] = "1480";
	  lepsac37[6] = "34.8";
	  lepsac37[7] = "99.43";
	  lepsac37[8] = "ELVD090";
	  lepsac37[9] = "706";
	  
	  String[] lepsac38 ;
	  lepsac38 = new String[10];
	  
	  lepsac38[0] = "EG90-8";
	  lepsac38[1] = "90";
	  lepsac38[2] = "1.1";
	  lepsac38[3] = "95.2";
	  lepsac38[4] = "98.66";
	  lepsac38[5] = "1480";
	  lepsac38[6] = "30.05";
	  lepsac38[7] = "103.63";
	  lepsac38[8] = "ELVD090";
	  lepsac38[9] = "585";
	  
	  String[] lepsac39 ;
	  lepsac39 = new String[10];
	  
	  lepsac39[0] = "EG90-9";
	  lepsac39[1] = "90";
	  lepsac39[2] = "1.1";
	  lepsac39[3] = "95.2";
	  lepsac39[4] = "97.66";
	  lepsac39[5] = "1480";
	  lepsac39[6] = "29.75";
	  lepsac39[7] = "102.58";
	  lepsac39[8] = "ELVD090";
	  lepsac39[9] = "538";
	  
	  String[] lepsac40 ;
	  lepsac40 = new String[10];
	  
	  lepsac40[0] = "EG90-11";
	  lepsac40[1] = "90";
	  lepsac40[2] = "1.1";
	  lepsac40[3] = "95.2";
	  lepsac40[4] = "98.66";
	  lepsac40[5] = "1480";
	  lepsac40[6] = "30.05";
	  lepsac40[7] = "103.63";
	  lepsac40[8] = "ELVD090";
	  lepsac40[9] = "470";
	  
	  String[] lepsac41 ;
	  lepsac41 = new String[10];
	  
	  // The -P rows are separate entries with their own name in slot 0. getIndexForVFD only
	  // matches them when the suffix is supplied, so "EG90-5.5" and "EG90-5.5-P" reach different
	  // rows (36 and 40).
	  lepsac41[0] = "EG90-5.5-P";
	  lepsac41[1] = "90";
	  lepsac41[2] = "1.1";
	  lepsac41[3] = "95.2";
	  lepsac41[4] = "83.59";
	  lepsac41[5] = "1480";
	  lepsac41[6] = "31.12";
	  lepsac41[7] = "87.8";
	  lepsac41[8] = "ELVD090";
	  lepsac41[9] = "610";
	  
	  String[] lepsac42 ;
	  lepsac42 = new String[10];
	  
	  lepsac42[0] = "EG90-8-P";
	  lepsac42[1] = "90";
	  lepsac42[2] = "1.1";
	  lepsac42[3] = "95.2";
	  lepsac42[4] = "100.09";
	  lepsac42[5] = "1480";
	  lepsac42[6] = "31.12";
	  lepsac42[7] = "105.14";
	  lepsac42[8] = "ELVD090";
	  lepsac42[9] = "602";
	  
	  String[] lepsac43 ;
	  lepsac43 = new String[10];
	  
	  lepsac43[0] = "EG90-9-P";
	  lepsac43[1] = "90";
	  lepsac43[2] = "1.1";
	  lepsac43[3] = "95.2";
	  lepsac43[4] = "100.59";
	  lepsac43[5] = "1480";
	  lepsac43[6] = "31.27";
	  lepsac43[7] = "105.66";
	  lepsac43[8] = "ELVD090";
	  lepsac43[9] = "553";
	  
	  String[] lepsac44 ;
	  lepsac44 = new String[10];
	  
	  lepsac44[0] = "EG90-11-P";
	  lepsac44[1] = "90";
	  lepsac44[2] = "1.1";
	  lepsac44[3] = "95.2";
	  lepsac44[4] = "101.09";
	  lepsac44[5] = "1480";
	  lepsac44[6] = "32.74";
	  lepsac44[7] = "106.19";
	  lepsac44[8] = "ELVD090";
	  lepsac44[9] = "475";
	  
	  String[] lepsac45 ;
	  lepsac45 = new String[10];
	  
	  lepsac45[0] = "EG90-13.5-P";
	  lepsac45[1] = "90";
	  lepsac45[2] = "1.1";
	  lepsac45[3] = "95.2";
	  lepsac45[4] = "100.09";
	  lepsac45[5] = "1480";
	  lepsac45[6] = "31.12";
	  lepsac45[7] = "105.14";
	  lepsac45[8] = "ELVD090";
	  lepsac45[9] = "419";
	  
	  String[] lepsac46 ;
	  lepsac46 = new String[10];
	  
	  lepsac46[0] = "EG110-5.5";
	  lepsac46[1] = "110";
	  lepsac46[2] = "1.1";
	  lepsac46[3] = "95.4";
	  lepsac46[4] = "113.32";
	  lepsac46[5] = "1480";
	  lepsac46[6] = "41.57";
	  lepsac46[7] = "118.78";
	  lepsac46[8] = "ELVD110";
	  lepsac46[9] = "858";
	  
	  String[] lepsac47 ;
	  lepsac47 = new String[10];
	  
	  lepsac47[0] = "EG110-8";
	  lepsac47[1] = "110";
	  lepsac47[2] = "1.1";
	  lepsac47[3] = "95.4";
	  lepsac47[4] = "120.32";
	  lepsac47[5] = "1480";
	  lepsac47[6] = "36.58";
	  lepsac47[7] = "126.12";
	  lepsac47[8] = "ELVD110";
	  lepsac47[9] = "701";
	  
	  String[] lepsac48 ;
	  lepsac48 = new String[10];
	  
	  lepsac48[0] = "EG110-9";
	  lepsac48[1] = "110";
	  lepsac48[2] = "1.1";
	  lepsac48[3] = "95.4";
	  lepsac48[4] = "121.32";
	  lepsac48[5] = "1480";
	  lepsac48[6] = "36.88";
	  lepsac48[7] = "127.17";
	  lepsac48[8] = "ELVD110";
	  lepsac48[9] = "649";
	  
	  String[] lepsac49 ;
	  lepsac49 = new String[10];
	  
	  lepsac49[0] = "EG110-11";
	  lepsac49[1] = "110";
	  lepsac49[2] = "1.1";
	  lepsac49[3] = "95.4";
	  lepsac49[4] = "121.32";
	  lepsac49[5] = "1480";
	  lepsac49[6] = "36.88";
	  lepsac49[7] = "127.17";
	  lepsac49[8] = "ELVD110";
	  lepsac49[9] = "580";
	  
	  String[] lepsac50 ;
	  lepsac50 = new String[10];
	  
	  lepsac50[0] = "EG110-5.5-P";
	  lepsac50[1] = "110";
	  lepsac50[2] = "1.1";
	  lepsac50[3] = "95.4";
	  lepsac50[4] = "102.7";
	  lepsac50[5] = "1480";
	  lepsac50[6] = "38.55";
	  lepsac50[7] = "107.65";
	  lepsac50[8] = "ELVD110";
	  lepsac50[9] = "780";
	  
	  String[] lepsac51 ;
	  lepsac51 = new String[10];
	  
	  lepsac51[0] = "EG110-8-P";
	  lepsac51[1] = "110";
	  lepsac51[2] = "1.1";
	  lepsac51[3] = "95.4";
	  lepsac51[4] = "122.69";
	  lepsac51[5] = "1480";
	  lepsac51[6] = "38.55";
	  lepsac51[7] = "128.61";
	  lepsac51[8] = "ELVD110";
	  lepsac51[9] = "761";
	  
	  String[] lepsac52 ;
	  lepsac52 = new String[10];
	  
	  lepsac52[0] = "EG110-9-P";
	  lepsac52[1] = "110";
	  lepsac52[2] = "1.1";
	  lepsac52[3] = "95.4";
	  lepsac52[4] = "124";
	  lepsac52[5] = "1480";
	  lepsac52[6] = "38.94";
	  lepsac52[7] = "129.98";
	  lepsac52[8] = "ELVD110";
	  lepsac52[9] = "724";
	  
	  String[] lepsac53 ;
	  lepsac53 = new String[10];
	  
	  lepsac53[0] = "EG110-11-P";
	  lepsac53[1] = "110";
	  lepsac53[2] = "1.1";
	  lepsac53[3] = "95.4";
	  lepsac53[4] = "121.2";
	  lepsac53[5] = "1480";
	  lepsac53[6] = "38.09";
	  lepsac53[7] = "127.04";
	  lepsac53[8] = "ELVD110";
	  lepsac53[9] = "618";
	  
	  String[] lepsac54 ;
	  lepsac54 = new String[10];
	  
	  lepsac54[0] = "EG110-13.5-P";
	  lepsac54[1] = "110";
	  lepsac54[2] = "1.1";
	  lepsac54[3] = "95.4";
	  lepsac54[4] = "125.19";
	  lepsac54[5] = "1480";
	  lepsac54[6] = "39.31";
	  lepsac54[7] = "131.23";
	  lepsac54[8] = "ELVD132";
	  lepsac54[9] = "525";
	  
	  String[] lepsac55 ;
	  lepsac55 = new String[10];
	  
	  lepsac55[0] = "EG132-5.5";
	  lepsac55[1] = "132";
	  lepsac55[2] = "1.1";
	  lepsac55[3] = "95.6";
	  lepsac55[4] = "143.32";
	  lepsac55[5] = "1480";
	  lepsac55[6] = "52.47";
	  lepsac55[7] = "149.92";
	  lepsac55[8] = "ELVD132";
	  lepsac55[9] = "1031";
	  
	  String[] lepsac56 ;
	  lepsac56 = new String[10];
	  
	  lepsac56[0] = "EG132-8";
	  lepsac56[1] = "132";
	  lepsac56[2] = "1.1";
	  lepsac56[3] = "95.6";
	  lepsac56[4] = "143.32";
	  lepsac56[5] = "1480";
	  lepsac56[6] = "43.48";
	  lepsac56[7] = "149.92";
	  lepsac56[8] = "ELVD132";
	  lepsac56[9] = "855";
	  
	  String[] lepsac57 ;
	  lepsac57 = new String[10];
	  
	  lepsac57[0] = "EG132-9";
	  lepsac57[1] = "132";
	  lepsac57[2] = "1.1";
	  lepsac57[3] = "95.6";
	  lepsac57[4] = "143.32";
	  lepsac57[5] = "1480";
	  lepsac57[6] = "44.48";
	  lepsac57[7] = "149.92";
	  lepsac57[8] = "ELVD132";
	  lepsac57[9] = "791";
	  
	  String[] lepsac58 ;
	  lepsac58 = new String[10];
	  
	  lepsac58[0] = "EG132-11";
	  lepsac58[1] = "132";
	  lepsac58[2] = "1.1";
	  lepsac58[3] = "95.6";
	  lepsac58[4] = "145.33";
	  lepsac58[5] = "1480";
	  lepsac58[6] = "44.08";
	  lepsac58[7] = "152.02";
	  lepsac58[8] = "ELVD132";
	  lepsac58[9] = "710";
	  
	  String[] lepsac59;
	  lepsac59 = new String[10];
	  
	  lepsac59[0] = "EG132-5.5-P";
	  lepsac59[1] = "132";
	  lepsac59[2] = "1.1";
	  lepsac59[3] = "95.6";
	  lepsac59[4] = "123.71";
	  lepsac59[5] = "1480";
	  lepsac59[6] = "44.36";
	  lepsac59[7] = "129.4";
	  lepsac59[8] = "ELVD132";
	  lepsac59[9] = "945";
	  
	  String[] lepsac60;
	  lepsac60 = new String[10];
	  
	  lepsac60[0] = "EG132-8-P";
	  lepsac60[1] = "132";
	  lepsac60[2] = "1.1";
	  lepsac60[3] = "95.6";
	  lepsac60[4] = "148.1";
	  lepsac60[5] = "1480";
	  lepsac60[6] = "44.36";
	  lepsac60[7] = "154.92";
	  lepsac60[8] = "ELVD132";
	  lepsac60[9] = "936";
	  
	  String[] lepsac61;
	  lepsac61 = new String[10];
	  
	  lepsac61[0] = "EG132-9-P";
	  lepsac61[1] = "132";
	  lepsac61[2] = "1.1";
	  lepsac61[3] = "95.6";
	  lepsac61[4] = "148.21";
	  lepsac61[5] = "1480";
	  lepsac61[6] = "44.39";
	  lepsac61[7] = "155.03";
	  lepsac61[8] = "ELVD132";
	  lepsac61[9] = "860";
	  
	  String[] lepsac62;
	  lepsac62 = new String[10];
	  
	  lepsac62[0] = "EG132-11-P";
	  lepsac62[1] = "132";
	  lepsac62[2] = "1.1";
	  lepsac62[3] = "95.6";
	  lepsac62[4] = "147.2";
	  lepsac62[5] = "1480";
	  lepsac62[6] = "44.09";
	  lepsac62[7] = "153.98";
	  lepsac62[8] = "ELVD132";
	  lepsac62[9] = "760";
	  
	  String[] lepsac63;
	  lepsac63 = new String[10];
	  
	  // EG160 has no plain 5.5 row; its plain rows start at -8, and this -P row is the only EG160
	  // entry with 5.5.
	  lepsac63[0] = "EG160-5.5-P";
	  lepsac63[1] = "160";
	  lepsac63[2] = "1.1";
	  lepsac63[3] = "95.8";
	  lepsac63[4] = "146.72";
	  lepsac63[5] = "1480";
	  lepsac63[6] = "52.77";
	  lepsac63[7] = "153.15";
	  lepsac63[8] = "ELVD160";
	  lepsac63[9] = "1100";
	  
	  String[] lepsac64;
	  lepsac64 = new String[10];
	  
	  lepsac64[0] = "EG160-8";
	  lepsac64[1] = "160";
	  lepsac64[2] = "1.1";
	  lepsac64[3] = "95.8";
	  lepsac64[4] = "175.89";
	  lepsac64[5] = "1480";
	  lepsac64[6] = "53.24";
	  lepsac64[7] = "183.6";
	  lepsac64[8] = "ELVD160";
	  lepsac64[9] = "1026";
	  
	  String[] lepsac65;
	  lepsac65 = new String[10];
	  
	  lepsac65[0] = "EG160-9";
	  lepsac65[1] = "160";
	  lepsac65[2] = "1.1";
	  lepsac65[3] = "95.8";
	  lepsac65[4] = "175.89";
	  lepsac65[5] = "1480";
	  lepsac65[6] = "53.24";
	  lepsac65[7] = "183.6";
	  lepsac65[8] = "ELVD160";
	  lepsac65[9] = "954";
	  
	  String[] lepsac66 ;
	  lepsac66 = new String[10];
	  
	  lepsac66[0] = "EG160-11";
	  lepsac66[1] = "160";
	  lepsac66[2] = "1.1";
	  lepsac66[3] = "95.8";
	  lepsac66[4] = "175.89";
	  lepsac66[5] = "1480";
	  lepsac66[6] = "53.24";
	  lepsac66[7] = "183.6";
	  lepsac66[8] = "ELVD160";
	  lepsac66[9] = "850";
	  
	  String[] lepsac67 ;
	  lepsac67 = new String[10];
	  
	  lepsac67[0] = "EG160-8-P";
	  lepsac67[1] = "160";
	  lepsac67[2] = "1.1";
	  lepsac67[3] = "95.8";
	  lepsac67[4] = "176.21";
	  lepsac67[5] = "1480";
	  lepsac67[6] = "52.77";
	  lepsac67[7] = "183.94";
	  lepsac67[8] = "ELVD160";
	  lepsac67[9] = "1088";
	  
	  String[] lepsac68 ;
	  lepsac68 = new String[10];
	  
	  lepsac68[0] = "EG160-9-P";
	  lepsac68[1] = "160";
	  lepsac68[2] = "1.1";
	  lepsac68[3] = "95.8";
	  lepsac68[4] = "175.22";
	  lepsac68[5] = "1480";
	  lepsac68[6] = "52.47";
	  lepsac68[7] = "182.9";
	  lepsac68[8] = "ELVD160";
	  lepsac68[9] = "1016";
	  
	  String[] lepsac69 ;
	  lepsac69 = new String[10];
	  
	  lepsac69[0] = "EG160-11-P";
	  lepsac69[1] = "160";
	  lepsac69[2] = "1.1";
	  lepsac69[3] = "95.8";
	  lepsac69[4] = "177.32";
	  lepsac69[5] = "1480";
	  lepsac69[6] = "53.11";
	  lepsac69[7] = "185.09";
	  lepsac69[8] = "ELVD160";
	  lepsac69[9] = "908";
	  
	  String[] lepsac70 ;
	  lepsac70 = new String[10];
	  
	  // EG200 has no -P rows, and its five plain rows take positions 69 to 73.
	  lepsac70[0] = "EG200-5.5";
	  lepsac70[1] = "200";
	  lepsac70[2] = "1.1";
	  lepsac70[3] = "96.2";
	  lepsac70[4] = "193.61";
	  lepsac70[5] = "1480";
	  lepsac70[6] = "68.27";
	  lepsac70[7] = "201.26";
	  lepsac70[8] = "ELVD200";
	  lepsac70[9] = "1360";
	  
	  String[] lepsac71 ;
	  lepsac71 = new String[10];
	  
	  lepsac71[0] = "EG200-8";
	  lepsac71[1] = "200";
	  lepsac71[2] = "1.1";
	  lepsac71[3] = "96.2";
	  lepsac71[4] = "221.41";
	  lepsac71[5] = "1480";
	  lepsac71[6] = "68.27";
	  lepsac71[7] = "230.16";
	  lepsac71[8] = "ELVD200";
	  lepsac71[9] = "1340";
	  
	  String[] lepsac72 ;
	  lepsac72 = new String[10];
	  
	  lepsac72[0] = "EG200-9";
	  lepsac72[1] = "200";
	  lepsac72[2] = "1.1";
	  lepsac72[3] = "96.2";
	  lepsac72[4] = "220.62";
	  lepsac72[5] = "1480";
	  lepsac72[6] = "67.60";
	  lepsac72[7] = "229.33";
	  lepsac72[8] = "ELVD200";
	  lepsac72[9] = "1218";
	  
	  String[] lepsac73 ;
	  lepsac73 = new String[10];
	  
	  lepsac73[0] = "EG200-10.5";
	  lepsac73[1] = "200";
	  lepsac73[2] = "1.1";
	  lepsac73[3] = "96.2";
	  lepsac73[4] = "209.62";
	  lepsac73[5] = "1480";
	  lepsac73[6] = "64.30";
	  lepsac73[7] = "217.90";
	  lepsac73[8] = "ELVD200";
	  lepsac73[9] = "1100";
	  
	  String[] lepsac74 ;
	  lepsac74 = new String[10];
	  
	  lepsac74[0] = "EG200-13.5";
	  lepsac74[1] = "200";
	  lepsac74[2] = "1.1";
	  lepsac74[3] = "96.2";
	  lepsac74[4] = "210.10";
	  lepsac74[5] = "1480";
	  lepsac74[6] = "64.40";
	  lepsac74[7] = "218.40";
	  lepsac74[8] = "ELVD200";
	  lepsac74[9] = "910";
	  
	  
	  
	  String[] lepsac75 ;
	  lepsac75 = new String[10];
	  
	  // EG250 rows exist here and in models, but EG250 is not in modelsForMotorReplacement.
	  // getIndexForEfficiency("EG250") therefore returns 200, and getPowerValue for it indexes
	  // past the end of powerArray.
	  lepsac75[0] = "EG250-5.5";
	  lepsac75[1] = "250";
	  lepsac75[2] = "1.1";
	  lepsac75[3] = "96.0";
	  lepsac75[4] = "217.60";
	  lepsac75[5] = "1480";
	  lepsac75[6] = "79.40";
	  lepsac75[7] = "226.67";
	  lepsac75[8] = "ELVD250";
	  lepsac75[9] = "1540";
	  
	  String[] lepsac76 ;
	  lepsac76 = new String[10];
	  
	  lepsac76[0] = "EG250-8";
	  lepsac76[1] = "250";
	  lepsac76[2] = "1.1";
	  lepsac76[3] = "96.0";
	  lepsac76[4] = "247.61";
	  lepsac76[5] = "1480";
	  lepsac76[6] = "77.80";
	  lepsac76[7] = "257.93";
	  lepsac76[8] = "ELVD250";
	  lepsac76[9] = "1525";
	  
	  String[] lepsac77 ;
	  lepsac77 = new String[10];
	  
	  lepsac77[0] = "EG250-9";
	  lepsac77[1] = "250";
	  lepsac77[2] = "1.1";
	  lepsac77[3] = "96.0";
	  lepsac77[4] = "262.08";
	  lepsac77[5] = "1480";
	  lepsac77[6] = "76.50";
	  lepsac77[7] = "273.00";
	  lepsac77[8] = "ELVD250";
	  lepsac77[9] = "1475";
	  
	  String[] lepsac78 ;
	  lepsac78 = new String[10];
	  
	  lepsac78[0] = "EG250-10.5";
	  lepsac78[1] = "250";
	  lepsac78[2] = "1.1";
	  lepsac78[3] = "96.0";
	  lepsac78[4] = "261.12";
	  lepsac78[5] = "1480";
	  lepsac78[6] = "76.20";
	  lepsac78[7] = "272.00";
	  lepsac78[8] = "ELVD250";
	  lepsac78[9] = "1320";
	  
	  String[] lepsac79 ;
	  lepsac79 = new String[10];
	  
	  lepsac79[0] = "EG250-13.5";
	  lepsac79[1] = "250";
	  lepsac79[2] = "1.1";
	  lepsac79[3] = "96.0";
	  lepsac79[4] = "255.61";
	  lepsac79[5] = "1480";
	  lepsac79[6] = "67.00";
	  lepsac79[7] = "266.26";
	  lepsac79[8] = "ELVD250";
	  lepsac79[9] = "1100";
	  
	  // Rows are added in the same order as lepsacArray, so getIndexForVFD and getVfdData line up
	  lepsacList.add(lepsac1);
	  lepsacList.add(lepsac2);
	  lepsacList.add(lepsac3);
	  lepsacList.add(lepsac4);
	  lepsacList.add(lepsac5);
	  lepsacList.add(lepsac6);
	  lepsacList.add(lepsac7);
	  lepsacList.add(lepsac8);
	  lepsacList.add(lepsac9);
	  lepsacList.add(lepsac10);
	  lepsacList.add(lepsac11);
	  lepsacList.add(lepsac12);
	  lepsacList.add(lepsac13);
	  lepsacList.add(lepsac14);
	  lepsacList.add(lepsac15);
	  lepsacList.add(lepsac16);
	  lepsacList.add(lepsac17);
	  lepsacList.add(lepsac18);
	  lepsacList.add(lepsac19);
	  lepsacList.add(lepsac20);
	  lepsacList.add(lepsac21);
	  lepsacList.add(lepsac22);
	  lepsacList.add(lepsac23);
	  lepsacList.add(lepsac24);
	  lepsacList.add(lepsac25);
	  lepsacList.add(lepsac26);
	  lepsacList.add(lepsac27);
	  lepsacList.add(lepsac28);
	  lepsacList.add(lepsac29);
	  lepsacList.add(lepsac30);
	  lepsacList.add(lepsac31);
	  lepsacList.add(lepsac32);
	  lepsacList.add(lepsac33);
	  lepsacList.add(lepsac34);
	  lepsacList.add(lepsac35);
	  lepsacList.add(lepsac36);
	  lepsacList.add(lepsac37);
	  lepsacList.add(lepsac38);
	  lepsacList.add(lepsac39);
	  lepsacList.add(lepsac40);
	  lepsacList.add(lepsac41);
	  lepsacList.add(lepsac42);
	  lepsacList.add(lepsac43);
	  lepsacList.add(lepsac44);
	  lepsacList.add(lepsac45);
	  lepsacList.add(lepsac46);
	  lepsacList.add(lepsac47);
	  lepsacList.add(lepsac48);
	  lepsacList.add(lepsac49);
	  lepsacList.add(lepsac50);
	  lepsacList.add(lepsac51);
	  lepsacList.add(lepsac52);
	  lepsacList.add(lepsac53);
	  lepsacList.add(lepsac54);
	  lepsacList.add(lepsac55);
	  lepsacList.add(lepsac56);
	  lepsacList.add(lepsac57);
	  lepsacList.add(lepsac58);
	  lepsacList.add(lepsac59);
	  lepsacList.add(lepsac60);
	  lepsacList.add(lepsac61);
	  lepsacList.add(lepsac62);
	  // Positions 62 to 64 take lepsac64 to lepsac66 (EG160-8, -9, -11), matching lepsacArray[62]
	  // to lepsacArray[64].
	  lepsacList.add(lepsac64);
	  lepsacList.add(lepsac65);
	  lepsacList.add(lepsac66);
	  // lepsac63 goes to position 65, the slot of EG160-5.5-P in lepsacArray.
	  // getIndexForVFD("EG160-5.5-P") returns 65, and getVfdData(65) returns this row.
	  lepsacList.add(lepsac63);
	  lepsacList.add(lepsac67);
	  lepsacList.add(lepsac68);
	  lepsacList.add(lepsac69);
	  // From here the list position is again the row number minus one, from lepsac70 at 69 through
	  // lepsac79 at 78, giving 79 rows in all.
	  lepsacList.add(lepsac70);
	  lepsacList.add(lepsac71);
	  lepsacList.add(lepsac72);
	  lepsacList.add(lepsac73);
	  lepsacList.add(lepsac74);
	  lepsacList.add(lepsac75);
	  lepsacList.add(lepsac76);
	  lepsacList.add(lepsac77);
	  lepsacList.add(lepsac78);
	  lepsacList.add(lepsac79);
	      
	           }
    
  // Returns 200 when the model is not listed
  public int getIndex(String mod){
	  
	  // Reset first so that a miss reports 200 rather than a position left over from an earlier
	  // lookup.
	  Index = 200;
	  
	
	String tmp;
	
	
	// Scans every entry with no early exit. The names in models are distinct, so at most one
	// position matches and the rest of the scan changes nothing.
	for(int i=0; i< models.length; i++) {
		tmp = models[i];
		
		// Matching ignores case, so "eg90-p" finds EG90-P at position 12. Surrounding spaces are
		// not trimmed, so " EG90" misses. A null argument throws NullPointerException on the first
		// comparison.
		if(mod.equalsIgnoreCase(tmp))
			Index = i;
		
		
	}
	
	 // Returns a value from 0 to 19 on a match.
	 return Index;
  }
  
  /**
   * Takes a position from getIndex and returns that ductingList row. Any position outside 0 to 19,
   * including the miss result 200, makes ArrayList.get throw IndexOutOfBoundsException.
   */
  public String[] getTableValues(int pos){
	  // Also stored in selectedList; the caller receives the table's own array.
	  selectedList = ductingList.get(pos);
	  
	  return selectedList;
	   
  }
  
  /**
   * The 79 names are in the same order as the lepsacList rows. The EG160 names run 8, 9, 11 and
   * then the -P ones from 5.5-P, which is why lepsac63 is added after lepsac66. This field initializer
   * runs before the constructor body, even though it is declared after it.
   */
  String[] lepsacArray = {"EG11-7.5", "EG11-8.5", "EG11-10", "EG11-13", "EG15-7.5", "EG15-8.5", "EG15-10", "EG15-13" , "EG18-7.5", "EG18-8.5", "EG18-10", "EG18-13" 
		  ,"EG22-7.5", "EG22-8.5", "EG22-10", "EG22-13" , "EG30-7.5", "EG30-8.5", "EG30-10", "EG30-13" , "EG37-7.5", "EG37-8.5", "EG37-10", "EG37-13" 
		  ,"EG45-7.5", "EG45-8.5", "EG45-10", "EG45-13" , "EG55-7.5", "EG55-8.5", "EG55-10", "EG55-13" , "EG75-8", "EG75-9", "EG75-10.5", "EG75-13.5"
		  ,"EG90-5.5", "EG90-8", "EG90-9", "EG90-11", "EG90-5.5-P", "EG90-8-P", "EG90-9-P", "EG90-11-P", "EG90-13.5-P"
		  ,"EG110-5.5", "EG110-8", "EG110-9", "EG110-11", "EG110-5.5-P", "EG110-8-P", "EG110-9-P", "EG110-11-P", "EG110-13.5-P"
		  ,"EG132-5.5", "EG132-8", "EG132-9", "EG132-11", "EG132-5.5-P", "EG132-8-P", "EG132-9-P", "EG132-11-P"
		  ,"EG160-8", "EG160-9", "EG160-11", "EG160-5.5-P", "EG160-8-P", "EG160-9-P", "EG160-11-P"
		  ,"EG200-5.5", "EG200-8", "EG200-9", "EG200-10.5", "EG200-13.5"
		  ,"EG250-5.5", "EG250-8", "EG250-9", "EG250-10.5", "EG250-13.5"};
  
  // Returns 200 when the model is not listed
  public int getIndexForEfficiency(String model){
	  
	  // Same reset as getIndex, written to the same shared Index field, so calling this after
	  // getIndex replaces that result.
	  Index = 200;
	  
	
	String tmp;
	
	
	// Searches the fourteen efficiency names, which are distinct, so there is at most one hit.
	for(int i=0; i< modelsForMotorReplacement.length; i++) {
		tmp = modelsForMotorReplacement[i];
		
		// Case-insensitive match. EG26, EG250 and every -P name miss here and leave 200.
		if(model.equalsIgnoreCase(tmp))
			Index = i;
		
		
	}
	
	 // Returns 0 to 13 on a match, which is usable with both getEfficiencyValue and powerArray.
	 return Index;
  }
  
  /**
   * Returns the six-value row at pos; for example, 4 yields eff30, starting 90.7. A pos of 200, or
   * any value outside 0 to 13, throws IndexOutOfBoundsException.
   */
  public String[] getEfficiencyValue(int pos){
	  
	  efficiencyData = effArrayList.get(pos);
	  
	  return efficiencyData;
	  
  }
  
 /**
  * Chains the lookup and the array read in one call: getPowerValue("eg37") finds position 5 and
  * returns "37".
  */
 public String getPowerValue(String model) {
	 
	 // A name not in modelsForMotorReplacement yields 200, and powerArray[200] throws
	 // ArrayIndexOutOfBoundsException before power is assigned, so power keeps its earlier value.
	 power = powerArray[getIndexForEfficiency(model)];
	 
	 return power;
	 
 }
  
  /**
   * Its initializer creates the list when the object is built, before the constructor body appends
   * the 79 rows; getVfdData reads it by position.
   */
  ArrayList<String[]> lepsacList = new ArrayList<String[]>();
  
  /**
   * Takes a position from getIndexForVFD and returns the stored ten-slot row, which is also kept
   * in vfdData. A position outside 0 to 78, such as the miss result 200, throws
   * IndexOutOfBoundsException.
   */
  public String[] getVfdData(int pos) {
	  
	  vfdData = lepsacList.get(pos);
	  
	  return vfdData;
	  
  }
  
  // Returns 200 when the model is not listed
  public int getIndexForVFD(String model) {
	  
	// Reset to 200 as in the other two lookups; all three share Index.
	Index = 200;
	  
	
	String tmp;
	
	
	// Walks all 79 names of lepsacArray, which are distinct, so only one can match.
	for(int i=0; i< lepsacArray.length; i++) {
		tmp = lepsacArray[i];
		
		// Case-insensitive, but the full name, including the dash number and any -P suffix, must
		// match. "eg110-13.5-p" gives 53, while "EG110-13.5" has no entry and gives 200. A null
		// model throws NullPointerException.
		if(model.equalsIgnoreCase(tmp))
			Index = i;
		
		
	}
	
	 // Returns 0 to 78 on a match, ready for getVfdData.
	 return Index;
  }
  
}
