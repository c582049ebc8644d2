/*
 * Turns Chinese text into pinyin. getFirstPinYin maps each character to an initial letter by its
 * GBK code. The two getPinYin variants hand the work to pinyin4j with lowercase, toneless output:
 * one works character by character, the other converts the whole string with a separator.
 */
package wlxy;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class JPinYin {
  
	/**
	 * 根据中文获得首字母
	 * @param chinese 中文汉字
	 * @return String
	 * @throws Exception
	 */
    private static String getFirst(String chinese) throws Exception {
        // A single character encodes to one GBK byte if it is ASCII and to two bytes otherwise.
        // The sign of the first byte tells the two cases apart.
        byte[] bytes = chinese.getBytes("GBK");
        if(bytes==null) return "";
        String ret = "";
        //大于0表示只是英文字符
        short higher = bytes[0];
        // For a single positive byte the character is returned in upper case, so "a" gives "A" and
        // "7" stays "7".
        if(higher>0) return chinese.substring(0,1).toUpperCase();
        
        short lower = bytes[1];
        
        // Both bytes are signed, so masking is needed. Bytes 0xB0 and 0xC5 are negative in Java,
        // but (higher<<8)&0xff00 keeps 0xB000 and lower&0xff keeps 0xC5, which gives 0xB0C5, and
        // the B range below matches it.
        Integer cmp = (higher<<8)&0xff00|lower&0xff;
        // The ranges run back to back from 0xB0A1 to 0xD7F9 without overlap, so at most one of
        // them sets ret. A code outside them leaves ret empty.
        if(cmp>=0xb0a1&&cmp<=0xb0c4){//A
        	ret="A";
        }
        if(cmp>=0xb0c5&&cmp<=0xb2c0){//B
        	ret="B";
        }
        if(cmp>=0xb2c1&&cmp<=0xb4ed){//C
        	ret="C";
        }
        if(cmp>=0xb4ee&&cmp<=0xb6e9){//D
        	ret="D";
        }
        if(cmp>=0xb6ea&&cmp<=0xb7a1){//E
        	ret="E";
        }
        if(cmp>=0xb7a2&&cmp<=0xb8c0){//F
        	ret="F";
        }
        if(cmp>=0xb8c1&&cmp<=0xb9fd){//G
        	ret="G";
        }
        if(cmp>=0xb9fe&&cmp<=0xbbf6){//H
        	ret="H";
        }
        if(cmp>=0xbbf7&&cmp<=0xbfa5){//J
        	ret="J";
        }
        if(cmp>=0xbfa6&&cmp<=0xc0ab){//K
        	ret="K";
        }
        if(cmp>=0xc0ac&&cmp<=0xc2e7){//L
        	ret="L";
        }
        if(cmp>=0xc2e8&&cmp<=0xc4c2){//M
        	ret="M";
        }
        if(cmp>=0xc4c3&&cmp<=0xc5b5){//N
        	ret="N";
        }
        if(cmp>=0xc5b6&&cmp<=0xc5bd){//O
        	ret="O";
        }
        if(cmp>=0xc5be&&cmp<=0xc6d9){//P
        	ret="P";
        }
        if(cmp>=0xc6da&&cmp<=0xc8ba){//Q
        	ret="Q";
        }
        if(cmp>=0xc8bb&&cmp<=0xc8f5){//R
        	ret="R";
        }
        if(cmp>=0xc8f6&&cmp<=0xcbf9){//S
        	ret="S";
        }
        if(cmp>=0xcbfa&&cmp<=0xcdd9){//T
        	ret="T";
        }
        if(cmp>=0xcdda&&cmp<=0xcef3){//W
        	ret="W";
        }
        if(cmp>=0xcef4&&cmp<=0xd1b8){//X
        	ret="X";
        }
        if(cmp>=0xd1b9&&cmp<=0xd4d0){//Y
        	ret="Y";
        }
        if(cmp>=0xd4d1&&cmp<=0xd7f9){//Z
        	ret="Z";
        }
        return ret;
    }
    
    /**
     * 获得拼音首字母
     * @param s 输入的字符串 "张三"
     * @return  String 结果 "ZS"
     * @throws Exception
     */
    public static String getFirstPinYin(String s) throws Exception {
    	String rs = "";
    	
    	if (s == null) return rs;

    	// Null gives an empty string. A character whose code matches no range adds nothing, so the
    	// result can be shorter than the input.
    	for(int i=0;i<s.length();i++){
    		rs += getFirst(String.valueOf(s.charAt(i)));
    	}
    	
    	return rs;
    }
    
    /**
	 * 将汉字转换为 全拼拼音 name:姓名
	 * 
	 * @return
	 */
	public static String getPinYin(String chines) {
		// 汉字字符数组
		String pinyinName = "";
		// chines must not be null, because toCharArray is called on it directly.
		char[] nameChar = chines.toCharArray();
		// 设置汉字拼音输出的样式
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			// Chars above 128 go through pinyin4j, others are copied. The library returns null for
			// non-Chinese symbols, which are copied too.
			if (nameChar[i] > 128) {
				try {
					// For a character with several readings only the first, pinyin[0], is kept. If
					// the format is rejected, the character is left out of the result.
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					pinyinName += pinyin == null ? String.valueOf(nameChar[i]) : pinyin[0];
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				// Codes 0 through 128 are appended unchanged.
				pinyinName += nameChar[i];
			}
		}
		return pinyinName;
	}
	
	public static String getPinYin(String hanzi, String separator){
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();  
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);  
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE); 
		
		String pinyingStr = "";  
		try {  
		    // The whole string is converted in one call, with the readings joined by separator. A
		    // rejected format leaves the result empty.
		    pinyingStr = PinyinHelper.toHanyuPinyinString(hanzi, defaultFormat, separator);  
		} catch (BadHanyuPinyinOutputFormatCombination e) {  
		    e.printStackTrace();  
		}  
		return pinyingStr;  
	}
  
}
