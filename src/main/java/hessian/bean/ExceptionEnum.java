/*
 * Pairs each outcome with a four-digit code and a message; ExceptionMessage prints both, so
 * SUCCESS gives "CODE:(0000)  INFO:(执行成功)", with two spaces between the parts.
 */
package hessian.bean;

public enum ExceptionEnum {

    SUCCESS("0000","执行成功"),
    NO_PROJECT("0001","未指写项目名称"),
    NO_MODULE("0002","未指写模块名称"),
    NO_FUNCTION("0003","未指定方法名称"),
    NO_FORMSIZE("0004","未指定表单长度"),
    NO_MODEL("1001","未找到相应的模型类"),
	
	ERROR_EXCEPTION("9001","调用异常");

    private String code;

    private String info;

    ExceptionEnum(String code, String info) {
        this.code = code;
        this.info = info;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String ExceptionMessage() {
        return new StringBuilder().append("CODE:(").append(code).append ( ")  ")
                .append("INFO:(").append(info).append ( ")" ).toString ();
    }

}
