/*
 * Holds one page of a result set, the paging numbers and the query parameters to carry to the next
 * page. The counts come in through a constructor, either as Integers or as request strings.
 * getPageCount and getStart derive the page total and the row offset from them.
 */
package wlxy;

import java.util.HashMap;
import java.util.List;

import wlxy.exp.WLXYError;

public class PageList {
	//当前页
	private Integer pageCur;
	//每页显示条数
	private Integer pageSize;
	//总条数
	private Integer size;
	//当前页数据
	private List list;
	//停留在当前页需要返回的参数
	private HashMap<String,String> parameter = new HashMap<String,String>();
    
    public PageList(){}

    public PageList (Integer pageCur,Integer pageSize,Integer recCount) {

        this.pageCur = pageCur;
        this.pageSize = pageSize;
        this.size = recCount;
    }
    
    public PageList (String s_page ,String s_size,Integer recCount) throws WLXYError {

        int currPage = 1;
        // Missing strings fall back to page 1 and 20 rows per page.
        int perPage = 20;
        //取分页参数
        if (Pub.notEmpty(s_page)) {

        	currPage = Pub.getInteger(s_page);
        }

        if (Pub.notEmpty(s_size)) {

        	perPage = Pub.getInteger(s_size);
        }
        this.pageCur = currPage;
        this.pageSize = perPage;
        this.size = recCount;
    }
    
    /**
     * 得到总页数
     */
    public Integer getPageCount(){
        // An unset or zero total gives 0 pages. Otherwise the division is rounded up, so 45 rows
        // at 20 per page is 2 remainder 5, which gives 3 pages. pageSize must not be zero.
        if(size==null||size==0){
            return 0;
        }else{
        	Integer pc = size/pageSize;
            if(size%pageSize!=0){
            	pc = pc+1;
            }
            return pc;
        }
    }

    /**
     * 当前页起始记录位置
     */
    public Integer getStart(){

    	// This is the zero-based offset of the page's first row: page 3 at 20 per page starts at
    	// 40. pageCur and pageSize must be set, because the no-argument constructor leaves them
    	// null.
    	return (pageCur-1)*pageSize;
    }

    /**
     * 当前页起始记录位置
     */
    public Integer getStart0(){
    	
    	return (pageCur-1)*pageSize;
    }

    /**
     * 当前页
     */
    public Integer getPageCur() {
        return pageCur;
    }

    public void setPageCur (Integer pageCur) {
        this.pageCur = pageCur;
    }

    /**
     * 每页记录数
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize (Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 总纪录数
     */
    public Integer getSize() {

        return size;
    }

    public void setSize(Integer size) {

        this.size = size;
    }
    /**
     * 返回list数据 ,可以是任意类型, 如MAP,Table,.Bean
     */
    public List getList() {
        return list;
    }

    public void setList (List list) {
        this.list = list;
    }
    
    /**
     * 加入输入参数, 在分页过程中保留并传给下页
     */
    public void addParameter (String name, String value) {

        this.parameter.put(name, value);
    }
    
    public HashMap<String,String> getParameter(){
    	
    	return this.parameter;
    }
    /**
     * 取输入参数
     */
    public String getParameter (String key) {

        // Returns null when the key was never added.
        if (parameter.get(key) != null)

            return parameter.get(key).toString();
        else
            return null;
    }
}
