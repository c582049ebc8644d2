/*
 * Serializes any object to a JSON string with fastjson, through a shared config that formats
 * Timestamp values as "yyyy-MM-dd HH:mm:ss" and a per-call filter that leaves out six helper
 * property names.
 */
package wlxy.json;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;

import java.sql.Timestamp;

/**
 * 将jadobean，及属性为jadobean的对象转换为 json 串
 */
public class AliJsonUtil {
	public static SerializeConfig mapping = null;
	static {
		if( mapping == null){
			mapping = new SerializeConfig();
		}
		mapping.put(Timestamp.class, new SimpleDateFormatSerializer("yyyy-MM-dd HH:mm:ss")); 
	}
	public static String jadoBeanToJSONString(Object obj) {
		// 过滤掉 jadobean 的内部辅助属性，不输出到 json
		PropertyFilter jadobeanfilter = new PropertyFilter(){
			@Override
			public boolean apply(Object object, String argName, Object value) {
				// Matching ignores case for the first three names but is exact for the last three,
				// so a property named "Table" would still be written.
				if( "termField".equalsIgnoreCase( argName ) || "sortField".equalsIgnoreCase( argName ) ||
					"ortermField".equalsIgnoreCase( argName ) || "columPrefix".equals( argName ) ||
					"propertyfield".equals( argName ) || "table".equals( argName )	
				){
					// Returning false drops the property from the output; true keeps it.
					return false;
				}  
				return true;
			}
		};
		
		SerializeWriter sw = new SerializeWriter(); 
		JSONSerializer js = new JSONSerializer(sw, mapping);
		js.getPropertyFilters().add( jadobeanfilter );
		js.write(obj);
		return sw.toString();	
	}
}
