/*
 * A Comparator for Line items that ranks the two marker keys ahead of numeric comparison; equal
 * keys, including two identical markers, compare as 0.
 */
package com.bribevel.toh.util;

import com.bribevel.toh.bean.Line;

import java.util.Comparator;

public class LinePinyinComparator implements Comparator<Line>
{

	@Override
	public int compare(Line lhs, Line rhs)
	{
		int result = 0;
        // "@" 排在最前，"#" 排在最后，其余按数字大小排序
        if (lhs.getSortLetters().equals(rhs.getSortLetters()))
        {
        	result = 0;
        }
        else if (lhs.getSortLetters().equals("@")
                || rhs.getSortLetters().equals("#"))
        {
        	result = -1;
        }
        else if (lhs.getSortLetters().equals("#")
                || rhs.getSortLetters().equals("@"))
        {
        	result = 1;
        }
        else {
        	// Keys other than "@" and "#" must parse as integers, or NumberFormatException is
        	// thrown. Numeric order puts "9" before "10", which plain string order would reverse.
        	int ll = Integer.parseInt(lhs.getSortLetters());
        	int rr = Integer.parseInt(rhs.getSortLetters());
        	if(ll > rr){
        		result =1;
        	}
        	else if (ll < rr) {
        		result =-1;
        	}
        	else {
        		result = 0;
        	}
			
		}
        return result;
	}
 
}
