/*
 * Stand-in for the applet's web server: the ISAPI DLLs (vrisapi, millsys, windata, millmoon, millevt),
 * the fundraising database they ran SQL on, and the report queue they fed. Plain HTTP on 127.0.0.1;
 * the data is an embedded H2 database (MODE=MSSQLServer) loaded from stubs/data/millreports.sql.
 * Requests are read off a ServerSocket because the applet sends raw backslashes, spaces and '?'.
 */
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.h2.tools.RunScript;

public class ServerStandIn implements Runnable
{
	public static final String DATABASE = "jdbc:h2:mem:millreports;MODE=MSSQLServer";

	private final ServerSocket socket;
	private final Connection db;

	public ServerStandIn(int port, Reader script) throws IOException, SQLException
	{
		db = DriverManager.getConnection(DATABASE, "sa", "");
		try (Statement st = db.createStatement())
		{
			st.execute("drop all objects");
		}
		RunScript.execute(db, script);
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this, "ServerStandIn");
		t.setDaemon(true);
		t.start();
	}

	public int getPort()
	{
		return socket.getLocalPort();
	}

	public void stop() throws IOException, SQLException
	{
		socket.close();
		db.close();
	}

	public void run()
	{
		// Connections are served one after another on this single thread, so a slow request holds
		// up the rest, where a web server serves them side by side.
		while (!socket.isClosed())
		{
			try (Socket s = socket.accept())
			{
				serve(s);
			}
			catch (IOException e)
			{
				if (!socket.isClosed())
					System.out.println("ServerStandIn: " + e);
			}
		}
	}

	private static String readLine(InputStream in) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r')
				sb.append((char) c);
		return sb.toString();
	}

	private void serve(Socket s) throws IOException
	{
		InputStream in = s.getInputStream();
		String request = readLine(in);
		int length = 0;
		for (String h = readLine(in); h.length() > 0; h = readLine(in))
			if (h.toLowerCase().startsWith("content-length:"))
				length = Integer.parseInt(h.substring(15).trim());
		byte[] body = in.readNBytes(length);
		int sp = request.indexOf(' '), end = request.lastIndexOf(" HTTP/");
		if (sp < 0 || end <= sp)
			return;
		String target = request.substring(sp + 1, end);
		String post = new String(body, StandardCharsets.ISO_8859_1).trim();
		System.out.println("ServerStandIn: " + request.substring(0, sp) + " " + target + (post.length() > 0 ? " <" + post + ">" : ""));
		int q = target.indexOf('?');
		String path = normalise(q < 0 ? target : target.substring(0, q));
		String query = q < 0 ? "" : target.substring(q + 1);
		String type = "text/plain";
		byte[] reply;
		try
		{
			if (path.toLowerCase().endsWith(".dll"))
			{
				int q2 = query.indexOf('?');
				String function = q2 < 0 ? query : query.substring(0, q2);
				Map<String, String> args = parameters(post.length() > 0 ? post : (q2 < 0 ? "" : query.substring(q2 + 1)));
				String text;
				synchronized (db)
				{
					text = call(function, args);
				}
				if (text.startsWith("<html>"))
					type = "text/html";
				reply = text.getBytes(StandardCharsets.UTF_8);
			}
			else if (path.endsWith(".gif"))
			{
				type = "image/gif";
				// Every path ending in .gif gets the same blank picture, not the file it names.
				reply = blankGif();
			}
			else if (path.startsWith("/mill/reports/"))
			{
				type = "text/html";
				reply = one("select html from published_results where upper(output_path) = upper(?)", path.substring(14)).getBytes(StandardCharsets.UTF_8);
			}
			else
				throw new IllegalArgumentException("no such page: " + path);
		}
		catch (Exception e)
		{
			reply = ("Error: " + String.valueOf(e.getMessage()).split("\n")[0]).getBytes(StandardCharsets.UTF_8);
		}
		OutputStream out = s.getOutputStream();
		// Every reply, errors and unknown pages included, goes out as 200 OK with an "Error: "
		// text body, where a web server would answer a missing page with 404.
		out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + reply.length
			+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(reply);
		out.flush();
	}

	/** Resolves "." and ".." in the path, as the web server did. */
	private static String normalise(String path)
	{
		List<String> parts = new ArrayList<String>();
		for (String p : path.split("/"))
			if (p.equals(".."))
			{
				if (!parts.isEmpty())
					parts.remove(parts.size() - 1);
			}
			else if (p.length() > 0 && !p.equals("."))
				parts.add(p);
		return "/" + String.join("/", parts);
	}

	/** name=value pairs joined by '&'; the applet's ReplaceBlanks encoding is undone. */
	private static Map<String, String> parameters(String query)
	{
		Map<String, String> args = new HashMap<String, String>();
		for (String pair : query.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq < 0)
				continue;
			String name = pair.substring(0, eq), value = pair.substring(eq + 1);
			if (name.equals("gtlSearch") || name.equals("gtlArg2"))
				value = URLDecoder.decode(value, StandardCharsets.UTF_8).replace('}', '%');
			else
				value = value.replace('~', ' ').replace('|', '&').replace('^', '#');
			args.put(name, value);
		}
		return args;
	}

	private String call(String function, Map<String, String> a) throws SQLException
	{
		switch (function)
		{
			case "ReadRpt":
				return lines("select rcontent, rextra from " + identifier(a.get("Owner")) + "." + identifier(a.get("Rpt_Table"))
					+ " order by rsaveline", "%s\t%s");
			case "GetReportFiles":
			{
				String p = a.get("Path").trim();
				int slash = p.lastIndexOf('\\');
				return lines("select filename from report_files where upper(path) = upper(?) and upper(filename) like upper(?) order by filename",
					"%s", p.substring(0, Math.max(slash, 0)), p.substring(slash + 1).replace('*', '%').replace('?', '_'));
			}
			case "GetServers":
				return lines("select server_desc, report_server, report_path, report_workdb, report_database, report_millreports, report_preview from report_servers",
					"%-30.30s%-30.30s%-128.128s%-30.30s%-30.30s%-30.30s%-1.1s");
			case "GetPrinters":
				return lines("select queue_desc, printer_desc, printer_name, printer_driver, printer_path from printers",
					"%-30.30s%-30.30s%-90.90s%-256.256s%-256.256s");
			case "GetTempName":
			{
				String path = a.get("Pathname").trim();
				String name = path + "\\" + (a.get("ReportName").length() > 0 ? a.get("ReportName") : "RPT")
					+ (Integer.parseInt(one("select count(*) from temp_files")) + 1) + ".TMP";
				update("insert into temp_files values (?, ?, ?)", name, path, a.get("ReportName"));
				return name;
			}
			case "WriteTempFile":
				if (one("select count(*) from temp_files where fname = ?", a.get("Fname")).equals("0"))
					throw new SQLException("no temp file " + a.get("Fname"));
				update("insert into temp_lines (fname, line) values (?, ?)", a.get("Fname"), a.get("Line"));
				return "OK";
			case "AddToQueue":
				update("insert into report_queue (tempname, options, report_user, run_for, password, export, driver) values (?, ?, ?, ?, ?, ?, ?)",
					a.get("Tempname"), a.get("Options"), a.get("User"), a.get("RunFor"), a.get("Password"), a.get("Export"), a.get("Driver"));
				return "OK";
			case "GetServerDBType":
				return one("select db_type from sysinfo");
			case "CallExecuteStatementTab":
				return execute(a.get("ParamString"));
			case "GetCrystalData":
			{
				String params = lines("select name, ptype, prompt, defaults from crystal_params "
					+ "where upper(path) = upper(?) and upper(report) = upper(?) order by seq", "{?%s}\t%s\t%s\r\ndefxxx%s",
					a.get("Path").trim(), a.get("Report").trim());
				if (params.length() == 0)
					throw new SQLException("no Crystal format " + a.get("Report") + " in " + a.get("Path"));
				return params + "\r\n";
			}
			case "GetTLookup":
				return valueLookup(a);
			case "GenFun":
				return lines("select code, name from attribute_groups order by case when trim(code) = 'ALL' then 0 else 1 end, name",
					"<OPTION VALUE=\"%-6.6s\">%s");
			case "GetLookupNumber":
			{
				String n = one("select table_num from lookup_fields where field_name = ?", a.get("FieldName").trim());
				return n.length() > 0 ? n : "*no lookup table for " + a.get("FieldName");
			}
			case "WinLookup":
				return lines("select code, description from lookup_entries where table_num = ? order by description", "%-6.6s%-30.30s",
					Integer.valueOf(a.get("TableNum").trim()));
			case "DelReport":
				return "Deleted " + update("delete from published_results where report_name = ? and report_owner = ? and world = ?",
					a.get("Report"), a.get("Owner"), a.get("World")) + " published results";
			case "ReadGenericHtml":
				return "<html><body><h1>" + a.get("Tablename") + "</h1><table>\n"
					+ lines("select * from " + identifier(a.get("Tablename")), "<tr><td>%s</td><td>%s</td></tr>") + "\n</table></body></html>";
			case "Moon":
				return "<html><body><h1>Express reports of " + a.get("User") + "</h1><ul>\n"
					+ lines("select report_name, report_description from express_reports where report_user = ? order by report_name",
						"<li>%s: %s</li>", a.get("User")) + "\n</ul></body></html>";
			default:
				throw new IllegalArgumentException("no such function: " + function);
		}
	}

	/** GetTLookup: table 92..99 searched on code, value or account; a trailing '=' asks for an exact match. */
	private String valueLookup(Map<String, String> a) throws SQLException
	{
		String arg = a.get("gtlArg");
		boolean exact = arg.endsWith("=");
		String base = arg.replaceAll("[=}]$", "");
		String column = base.endsWith("_code") ? "code" : base.endsWith("_val") ? "description" : "account";
		String search = a.get("gtlSearch").trim();
		List<Object> values = new ArrayList<Object>();
		values.add(Integer.valueOf(a.get("gtlTable").trim()));
		values.add(exact ? search : search + "%");
		String sql = "select description, code, coalesce(account, '') from value_lookups where table_num = ? and "
			+ (exact ? "upper(" + column + ") = upper(?)" : "upper(" + column + ") like upper(?)");
		String group = a.getOrDefault("gtlArg2", "").trim();
		if (group.length() > 0)
		{
			sql += " and grp = ?";
			values.add(group);
		}
		String rows = lines(sql + " order by description", "%s<%s<%s", values.toArray());
		return rows.length() > 0 ? rows : "*no values match " + search;
	}

	private String execute(String sql) throws SQLException
	{
		try (Statement st = db.createStatement())
		{
			if (!st.execute(sql))
				return "";
			return format(st.getResultSet(), null);
		}
	}

	/** Each row one line; with no format every column is followed by a tab. */
	private static String format(ResultSet rs, String format) throws SQLException
	{
		StringBuilder sb = new StringBuilder();
		int n = rs.getMetaData().getColumnCount();
		while (rs.next())
		{
			Object[] row = new Object[n];
			for (int i = 0; i < n; i++)
				row[i] = rs.getString(i + 1) == null ? "" : rs.getString(i + 1);
			if (sb.length() > 0)
				sb.append("\r\n");
			if (format != null)
				sb.append(String.format(format, row));
			else
				for (Object o : row)
					sb.append(o).append('\t');
		}
		return sb.toString();
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException
	{
		PreparedStatement ps = db.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			ps.setObject(i + 1, values[i]);
		return ps;
	}

	private String lines(String sql, String format, Object... values) throws SQLException
	{
		try (PreparedStatement ps = prepare(sql, values))
		{
			return format(ps.executeQuery(), format);
		}
	}

	private String one(String sql, Object... values) throws SQLException
	{
		return lines(sql, "%s", values);
	}

	private int update(String sql, Object... values) throws SQLException
	{
		try (PreparedStatement ps = prepare(sql, values))
		{
			return ps.executeUpdate();
		}
	}

	/** Table and owner names cannot be parameters, so only plain names are let through. */
	private static String identifier(String name)
	{
		if (name == null || !name.trim().matches("[A-Za-z_][A-Za-z0-9_]*"))
			throw new IllegalArgumentException("bad table name: " + name);
		return name.trim();
	}

	/** Missing art: a blank 20x20 picture. */
	private static byte[] blankGif() throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().fillRect(0, 0, 20, 20);
		ImageIO.write(image, "gif", out);
		return out.toByteArray();
	}

	/** Arguments: port (default 8080) and the data folder holding millreports.sql (default stubs/data). */
	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String folder = args.length > 1 ? args[1] : "stubs/data";
		ServerStandIn server = new ServerStandIn(port, Files.newBufferedReader(Paths.get(folder, "millreports.sql")));
		System.out.println("ServerStandIn: listening on http://127.0.0.1:" + server.getPort() + "/");
		Thread.currentThread().join();
	}
}
