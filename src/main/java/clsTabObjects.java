/**
 * Pairs a copied string and type string with an integer n.
 */
public class clsTabObjects {
	String str;
	String type;
	int n;
	clsTabObjects(String str, String type, int n){
		this.str= new String(str);
		this.type= new String(type);
		this.n= n;
	}
}
