/**
 * Holds five descriptive strings for one printer entry, each set from the constructor argument of
 * the same name.
 */
public class clsPrinters{
	String queue_desc;
	String printer_desc;
	String printer_path;
	String printer_name;
	String printer_driver;

	clsPrinters(String queue_desc, String printer_desc, String printer_path, String printer_name, String printer_driver){
		this.queue_desc = queue_desc;
		this.printer_desc = printer_desc;
		this.printer_path = printer_path;
		this.printer_name = printer_name;
		this.printer_driver = printer_driver;
	}
}
