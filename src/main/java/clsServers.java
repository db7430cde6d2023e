/**
 * Groups eight string settings describing one report server, all copied directly from the
 * constructor arguments.
 */
public class clsServers{
	/**
	 * These empty-string initializers are always overwritten, since the constructor assigns every
	 * field, including null when a null argument is passed.
	 */
	String server_desc = "";
	String report_server= "";
	String report_path= "";
	String report_workdb= "";
	String report_database= "";
	String report_millreports= "";
	String report_preview= "";
	String server_type = "";

	clsServers(	String server_desc 		,
				String report_server	,
				String report_path		,
				String report_workdb	,
				String report_database	,
				String report_millreports,
				String report_preview	,
				String server_type )
	{
		this.server_desc 		= server_desc 		;
		this.report_server		= report_server		;
		this.report_path		= report_path		;
		this.report_workdb		= report_workdb		;
		this.report_database	= report_database	;
		this.report_millreports	= report_millreports;
		this.report_preview		= report_preview	;
		this.server_type		= server_type		;
	}
}
