-- Stand-in for the fundraising database behind the applet's web server: the schema and the
-- sample data that ServerStandIn loads into an embedded H2 database (MODE=MSSQLServer) at start.

create schema if not exists dbo;
create schema if not exists millennium_admin;

-- the express reports; column numbers as the applet reads them (GetColumn)
create table express_reports (
  report_name varchar(60),          -- 0
  report_user varchar(30),          -- 1
  report_category varchar(4),       -- 2  category number
  report_group varchar(6),          -- 3
  report_run_user varchar(30),      -- 4
  report_create_date varchar(20),   -- 5
  report_table varchar(60),         -- 6
  report_owner varchar(30),         -- 7
  report_run_date varchar(20),      -- 8  last run
  report_status varchar(10),        -- 9
  report_server varchar(30),        -- 10
  report_database varchar(30),      -- 11
  report_workdb varchar(30),        -- 12
  report_rows_selected varchar(12), -- 13
  report_format varchar(60),        -- 14
  report_destination varchar(1),    -- 15
  report_export_table varchar(60),  -- 16 workfile
  report_export_path varchar(128),  -- 17
  report_printer varchar(90),       -- 18
  report_queue varchar(30),         -- 19
  report_start_date varchar(8),     -- 20
  report_start_time varchar(5),     -- 21
  report_modified varchar(20),      -- 22
  report_description varchar(255),  -- 23
  report_publish_date varchar(20),  -- 24
  report_settings varchar(16000)    -- 25 favourites
);

create table report_options (report_user varchar(30), print_criteria varchar(1), save_export varchar(1), export_path varchar(128));
create table sysinfo (default_UNC varchar(128), db_type varchar(30));
create table event (evntname varchar(60), evntcode varchar(12));
create table activity (actvname varchar(60), actvevent varchar(12), actvkey varchar(12));
create table sysobjects (name varchar(60), id int, uid int);
create table syscolumns (name varchar(60), id int);

-- report servers (queues) and printers, as GetServers and GetPrinters list them
create table report_servers (server_desc varchar(30), report_server varchar(30), report_path varchar(128),
  report_workdb varchar(30), report_database varchar(30), report_millreports varchar(30), report_preview varchar(1));
create table printers (queue_desc varchar(30), printer_desc varchar(30), printer_name varchar(90),
  printer_driver varchar(256), printer_path varchar(256));
create table report_files (path varchar(128), filename varchar(60));

-- lookup tables (GetLookupNumber, WinLookup) and value lookups (GetTLookup, GenFun)
create table lookup_fields (field_name varchar(30), table_num int);
create table lookup_entries (table_num int, code varchar(6), description varchar(30));
create table value_lookups (table_num int, code varchar(12), description varchar(60), account varchar(30), grp varchar(6));
create table attribute_groups (code varchar(6), name varchar(60));

-- Crystal format parameters (GetCrystalData); defaults are tab separated, each ending in a tab
create table crystal_params (path varchar(128), report varchar(60), seq int, name varchar(60),
  ptype varchar(20), prompt varchar(100), defaults varchar(400));

-- the report queue: temp files, their lines, queue entries; published results
create table temp_files (fname varchar(200), pathname varchar(128), report_name varchar(60));
create table temp_lines (seq int identity, fname varchar(200), line varchar(2000));
create table report_queue (seq int identity, tempname varchar(200), options varchar(1000), report_user varchar(30),
  run_for varchar(30), password varchar(30), export varchar(2000), driver varchar(1000));
create table published_results (report_name varchar(60), report_owner varchar(30), world varchar(20),
  output_path varchar(200), html varchar(2000));

-- the report's definition rows (ReadRpt); prompt rows are fixed width:
-- text 0..179, field 179..212, D 212, type 213..215, lookup table 215..245, value 245..295,
-- code 295..301, upper value 301..351, flags 357..359 ('*' optional, 'T' totals, 1/2/3 month/day/year),
-- prompt text 425..576, calendar flag 576
create table dbo.rpt_donors (rsaveline int, rcontent varchar(1300), rextra varchar(400));

-- a workfile and the saved-report table
create table donor_work (donor_name varchar(60), gift_total decimal(12,2));
create table millennium_admin.Donors (rsaveline int, rcontent varchar(1300), rextra varchar(400));

insert into express_reports values ('Donors', 'sa', '0', 'ALL', 'sa', '2024-01-10', 'rpt_donors', 'dbo',
  '2024-11-02 09:15', null, null, null, null, '1250', null, null, 'donor_work', null, null, null, null, null, null,
  'Donors and their gifts', '2024-11-02', concat(
  '0000000NOTE{Call the development office before running{{{{{}',
  '0000000CFMT{donors{{{{{}',
  '0000000RTIT{Donor Report{{{{{}',
  '0000000RQUE{Main Queue{{{{{}',
  '0000000DEST{P{{{{{}',
  '0000000EXPO{6{{{{{}',
  '0000000PATH{\\fileserver\exports\donors.csv{{{{{}',
  '0000000PRIN{Accounting Color              {{{{{}',
  '0000000PCRT{1{{{{{}',
  '050080000PB{Region{West{{{}',
  '0001201corename{Donor name is{Smith{{{{}',
  '0001301corestate{Donor state is{Massachusetts{MA{{{}',
  '0001401giftsolic{Solicitation is{Spring Appeal{SPR24{{{}',
  '0001500attrtype{Attribute type is{{{{{}',
  '0001611giftcamp{Campaign is in the list of{Annual Fund{ANNUAL{{{}',
  '0001611giftcamp{Campaign is in the list of{Capital Campaign{CAPITL{{{}',
  '0001701giftdate{Gift date on or after{20240115{{{{}',
  '0001810giftdate{Gift dates in the list of{{{{{}',
  '0001901giftdate{Gift date between{20240101{{20241231{{}',
  '0002000evntcode{Event is{{{{{}',
  '0002100attactvity{Activity is{{{{{}',
  '0002201coredeceased{Deceased{Not checked{{{{}',
  '0002300coresex{Sex is{{{{{}',
  '0002501gifttotal{Total gifts greater than{100{{{{}',
  '0002601giftanon{Anonymous gifts{Checked{{{{}'));
insert into express_reports (report_name, report_user, report_category, report_run_user, report_table, report_owner,
  report_description, report_settings) values ('Gifts', 'sa', '0', 'sa', 'rpt_donors', 'dbo', 'Gifts by campaign', '');

insert into report_options values ('sa', 'N', 'N', '');
insert into sysinfo values ('\\fileserver\exports\report.txt', 'SQL Server');
insert into event values ('Spring Gala', 'GALA24'), ('Golf Outing', 'GOLF24');
insert into activity values ('Dinner', 'GALA24', 'D1'), ('Auction', 'GALA24', 'A1'), ('Tee time', 'GOLF24', 'T1');
insert into sysobjects values ('Donors', 101, 1), ('rpt_donors', 102, 1);
insert into syscolumns values ('rsaveline', 101), ('rcontent', 101), ('rextra', 101), ('rsaveline', 102);

insert into report_servers values ('Main Queue', 'RPTSRV01', 'C:\MILL\QUEUE', 'workdb', 'milldb', 'millreports', 'N'),
  ('Night Queue', 'RPTSRV02', 'C:\MILL\NIGHTQ', 'workdb', 'milldb', 'millreports', 'N');
insert into printers values ('Main Queue', 'Front Office Laser', '\\PRINTSRV\FRONT', 'HP LaserJet', 'C:\DRIVERS\HPLJ'),
  ('Main Queue', 'Accounting Color', '\\PRINTSRV\ACCT', 'HP Color', 'C:\DRIVERS\HPCL'),
  ('Night Queue', 'Night Printer', '\\PRINTSRV\NIGHT', 'Lexmark', 'C:\DRIVERS\LEX');
insert into report_files values ('C:\MILL\REPORTS\BIO', 'DONORS.RPT'), ('C:\MILL\REPORTS\BIO', 'GIFTS.RPT'),
  ('C:\MILL\REPORTS\FIN', 'LEDGER.RPT');

insert into lookup_fields values ('corestate', 12), ('giftcamp', 14);
insert into lookup_entries values (12, 'CT', 'Connecticut'), (12, 'MA', 'Massachusetts'), (12, 'NY', 'New York'),
  (14, 'ANNUAL', 'Annual Fund'), (14, 'CAPITL', 'Capital Campaign'), (14, 'ENDOW', 'Endowment');
insert into value_lookups values (99, 'SPR24', 'Spring Appeal', '4000', null), (99, 'FAL24', 'Fall Appeal', '4010', null),
  (98, 'UNR', 'Unrestricted', '1000', null), (98, 'SCH', 'Scholarships', '1100', null),
  (97, 'VOL', 'Volunteer', null, 'INTRST'), (97, 'ART', 'Arts', null, 'INTRST'), (97, 'BRD', 'Board member', null, 'ROLES'),
  (96, 'HARV', 'Harvard University', null, null), (95, 'B1001', 'Batch 1001', null, null),
  (94, 'D2001', 'Dues batch 2001', null, null), (93, 'PRES', 'Presidents Circle', null, null),
  (92, 'NORTHEAST001', 'Northeast division', null, null);
insert into attribute_groups values ('ALL   ', 'All groups'), ('INTRST', 'Interests'), ('ROLES ', 'Roles');

insert into crystal_params values ('C:\MILL\REPORTS\BIO', 'Donors', 1, 'Region', 'String', 'Region', concat('East', char(9), 'West', char(9), 'North', char(9))),
  ('C:\MILL\REPORTS\BIO', 'Donors', 2, 'MinGift', 'Number', 'Minimum gift', concat('25', char(9))),
  ('C:\MILL\REPORTS\BIO', 'Donors', 3, 'ReportTitle', 'String', 'Report title', concat('Donors', char(9))),
  ('C:\MILL\REPORTS\BIO', 'Donors', 4, 'Comment', 'String', 'Comment', '');
insert into published_results values ('Donors', 'sa', 'BIOVIEW', 'BIO\Donors.html',
  '<html><body><h1>Donor Report</h1><p>Published 2024-11-02</p></body></html>');

insert into donor_work values ('Smith, Anne', 250.00), ('Smith, John', 1200.00), ('Smithers, Paul', 75.50);
insert into millennium_admin.Donors values (0, 'Donor listing', ''), (1, 'Report options', ''), (2, 'Donors and their gifts', '');

insert into dbo.rpt_donors values
  (0, concat(rpad('Donor listing', 34), rpad('C:\MILL\REPORTS\BIO', 75), space(72), rpad('Donor Report', 60), space(359)), ''),
  (1, concat(rpad('Report options', 121), rpad('sa', 30), space(30), 'N', space(418)), ''),
  (2, rpad('Donor listing with gift totals', 600), ''),
  (3, space(600), ''), (4, space(600), ''), (5, space(600), ''), (6, space(600), ''), (7, space(600), ''),
  (8, space(600), ''), (9, space(600), ''), (10, space(600), ''), (11, space(600), '');

-- prompt rows: text, field, D, type, lookup table, value, code, upper, flags 357..359, prompt, calendar
insert into dbo.rpt_donors values
  (12, concat(rpad('where the donor name is <a prompted reply>', 179), rpad('corename', 33), ' ', '01', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Donor name is', 151), '0'), 'r12'),
  (13, concat(rpad('where the donor state is <a prompted reply>', 179), rpad('corestate', 33), ' ', '01', rpad('state', 30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Donor state is', 151), '0'), 'r13'),
  (14, concat(rpad('where the solicitation is <a prompted reply>', 179), rpad('giftsolic', 33), ' ', '01', rpad('solicitation', 30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Solicitation is', 151), '0'), 'r14'),
  (15, concat(rpad('where the attribute type is <a prompted reply>', 179), rpad('attrtype', 33), ' ', '01', rpad('attribute', 30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Attribute type is', 151), '0'), 'r15'),
  (16, concat(rpad('where the campaign is in <a prompted reply>', 179), rpad('giftcamp', 33), ' ', '07', rpad('campaign', 30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Campaign is in the list of', 151), '0'), 'r16'),
  (17, concat(rpad('where the gift date is on or after <a prompted reply>', 179), rpad('giftdate', 33), 'D', '04', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Gift date on or after', 151), '1'), 'r17'),
  (18, concat(rpad('where the gift date is in <a prompted reply>', 179), rpad('giftdate', 33), 'D', '07', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Gift dates in the list of', 151), '0'), 'r18'),
  (19, concat(rpad('where the gift date is between <a prompted reply>', 179), rpad('giftdate', 33), 'D', '09', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Gift date between', 151), '1'), 'r19'),
  (20, concat(rpad('where the event is <a prompted reply>', 179), rpad('evntcode', 33), ' ', '01', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Event is', 151), '0'), 'r20'),
  (21, concat(rpad('where the activity is <a prompted reply>', 179), rpad('attactvity', 33), ' ', '01', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Activity is', 151), '0'), 'r21'),
  (22, concat(rpad('where the donor is deceased <a prompted reply>', 179), rpad('coredeceased', 33), ' ', '20', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Deceased', 151), '0'), 'r22'),
  (23, concat(rpad('where the sex is <a prompted reply>', 179), rpad('coresex', 33), ' ', '01', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Sex is', 151), '0'), 'r23'),
  (24, concat(rpad('TOTAL GIFTS', 179), space(33), ' ', '  ', space(30),
    space(50), space(6), space(50), space(6), ' T ', space(65), space(151), '0'), ''),
  (25, concat(rpad('where the total is greater than <a prompted reply>', 179), rpad('gifttotal', 33), ' ', '02', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Total gifts greater than', 151), '0'), 'r25'),
  (26, concat(rpad('where the gift is anonymous <a prompted reply>', 179), rpad('giftanon', 33), ' ', '20', space(30),
    space(50), space(6), space(50), space(6), '*  ', space(65), rpad('Anonymous gifts', 151), '0'), 'r26');
