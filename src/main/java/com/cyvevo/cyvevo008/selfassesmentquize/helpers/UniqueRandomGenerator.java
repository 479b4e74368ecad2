package com.cyvevo.cyvevo008.selfassesmentquize.helpers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class UniqueRandomGenerator {
    ArrayList<Integer> list = new ArrayList<Integer>();
    int flag = 0;
    int number;

    public int getRandomNo() {
        // fill this generator's pool of numbers 0..19 only once
        if(flag == 0){
            for(int i =0;i<20;i++){
                list.add(i);
            }
            flag =1 ;
        }
        Collections.shuffle(list);
        number = list.get(0);
        // drop the picked number so it is not returned again
        list.remove(Integer.valueOf(number));
        Log.e("uniqueNumber List",""+list);
        return number;
    }
}
