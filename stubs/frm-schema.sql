-- Stand-in database for the host platform: the tables that the library's queries read.
create table if not exists gl_reverserelation (srcentity bigint, targentity bigint, iseffective boolean);
create table if not exists daptracker (entity varchar(100), sourcebillid bigint, voucherid bigint);
create table if not exists ar_journal (id bigint, voucherid bigint);
create table if not exists ap_journal (id bigint, voucherid bigint);
create table if not exists cas_bankjournal (id bigint, voucherid bigint);
create table if not exists cas_cashjournal (id bigint, voucherid bigint);
create table if not exists fa_card_fin (id bigint, voucherid bigint);
